/*
 * Shows progress on the second view argument only.
 */
package cz.elleza.screens.alerts

internal object EditAlertPresenterSaveDataClosure : (IEditAlertView, IEditAlertView)->Unit {
    override fun invoke(p1: IEditAlertView, p2: IEditAlertView) {
        p2.showProgress()
    }
}
