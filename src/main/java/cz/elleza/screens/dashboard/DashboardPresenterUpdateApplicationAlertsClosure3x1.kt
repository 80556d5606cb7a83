/*
 * Ignores its second view argument and only asks the first view to show its application alerts.
 */
package cz.elleza.screens.dashboard

internal object DashboardPresenterUpdateApplicationAlertsClosure3x1 : (IDashboardView, IDashboardView) -> Unit {

    override fun invoke(view: IDashboardView, it: IDashboardView) {
        view.showApplicationAlerts()
    }
}
