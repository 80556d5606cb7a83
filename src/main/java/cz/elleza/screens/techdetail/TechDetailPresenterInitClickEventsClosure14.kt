/*
 * Accepts a Unit value and does nothing, so invoking it has no effect.
 */
package cz.elleza.screens.techdetail

internal object TechDetailPresenterInitClickEventsClosure14 : (Unit) -> Unit {
    override fun invoke(unit: Unit) {}
}
