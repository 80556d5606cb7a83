/*
 * Click handler for the home-service alert: it tracks the analytics event, then uses
 * presenter.onViewReady to run OpenHomeServiceAction built from the state it holds.
 */
package cz.elleza.screens.dashboard

internal class DashboardPresenterGetSignedInApplicationAlertsClickActionClosure6x1(
    private val presenter: DashboardPresenter,
    private val state: DashboardPresenter.ApplicationAlertsState
) : () -> Unit {

    override fun invoke() {
        presenter.analytics.trackHomeServiceAppAlert()
        presenter.onViewReady { OpenHomeServiceAction(state)(this, it) }
    }
}
