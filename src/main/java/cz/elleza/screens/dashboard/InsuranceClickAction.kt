/*
 * Click handler that logs the insurance alert event, then uses presenter.onViewReady to open car
 * service for state.serviceCar through OpenInsuranceAction.
 */
package cz.elleza.screens.dashboard

internal class InsuranceClickAction(
    private val presenter: DashboardPresenter,
    private val state: DashboardPresenter.ApplicationAlertsState
) : () -> Unit {

    override fun invoke() {
        presenter.analytics.trackInsuranceAppAlert()
        presenter.onViewReady { OpenInsuranceAction(state)(this, it) }
    }
}
