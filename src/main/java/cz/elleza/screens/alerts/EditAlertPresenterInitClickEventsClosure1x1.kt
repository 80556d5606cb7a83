/*
 * Shows the date picker on the second view argument only.
 */
package cz.elleza.screens.alerts

internal object EditAlertPresenterInitClickEventsClosure1x1 : (IEditAlertView, IEditAlertView)->Unit {
    override fun invoke(p1: IEditAlertView, p2: IEditAlertView) {
        p2.showDatePicker()
    }
}
