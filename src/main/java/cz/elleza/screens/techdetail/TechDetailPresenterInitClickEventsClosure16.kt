/*
 * Accepts a Unit value and does nothing, so invoking it has no effect.
 */
package cz.elleza.screens.techdetail

internal object TechDetailPresenterInitClickEventsClosure16 : (Unit) -> Unit {
    override fun invoke(unit: Unit) {}
}
