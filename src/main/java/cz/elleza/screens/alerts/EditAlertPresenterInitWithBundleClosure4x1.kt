/*
 * Shows the empty state on the first view argument only.
 */
package cz.elleza.screens.alerts

internal object EditAlertPresenterInitWithBundleClosure4x1 : (IEditAlertView, IEditAlertView)->Unit {
    override fun invoke(p1: IEditAlertView, p2: IEditAlertView) {
        p1.showEmptyState()
    }
}
