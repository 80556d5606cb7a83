/*
 * A function from Unit to Unit whose body does nothing.
 */
package cz.elleza.screens.alerts

internal object EditAlertPresenterInitClickEventsClosure6 : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        //Do nothing.
    }
}
