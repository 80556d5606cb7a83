/*
 * Accepts a Unit value and does nothing, so calling it has no effect.
 */
package cz.elleza.screens.caredit

internal object EditCarPresenterInitClickEventsClosure18 : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
    }
}
