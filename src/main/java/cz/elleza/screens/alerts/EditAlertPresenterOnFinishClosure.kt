/*
 * Hides progress on the first view, then finishes its screen; the second is unused.
 */
package cz.elleza.screens.alerts

internal object EditAlertPresenterOnFinishClosure : (IEditAlertView, IEditAlertView)->Unit {
    override fun invoke(p1: IEditAlertView, p2: IEditAlertView) {
        p1.hideProgress()
        p1.finishScreen()
    }
}
