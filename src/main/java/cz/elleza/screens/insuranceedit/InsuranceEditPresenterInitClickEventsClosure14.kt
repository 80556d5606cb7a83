/*
 * Takes a Unit argument and does nothing, so invoking it has no effect.
 */
package cz.elleza.screens.insuranceedit

internal object InsuranceEditPresenterInitClickEventsClosure14 : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {}
}
