/*
 * Ignores its Unit argument and returns without doing anything.
 */
package cz.elleza.screens.insuranceedit

internal object InsuranceEditPresenterInitClickEventsClosure16 : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {}
}
