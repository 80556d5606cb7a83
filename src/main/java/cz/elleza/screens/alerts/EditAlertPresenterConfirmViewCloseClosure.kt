/*
 * Calls closeView on the second view argument; the first is ignored.
 */
package cz.elleza.screens.alerts

internal object EditAlertPresenterConfirmViewCloseClosure : (IEditAlertView, IEditAlertView)->Unit {
    override fun invoke(p1: IEditAlertView, p2: IEditAlertView) {
        p2.closeView()
    }
}
