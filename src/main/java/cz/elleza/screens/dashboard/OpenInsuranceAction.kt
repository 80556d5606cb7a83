/*
 * Asks the view passed as the first argument to open the car service screen for the id of
 * state.serviceCar.
 */
package cz.elleza.screens.dashboard

internal class OpenInsuranceAction(private val state: DashboardPresenter.ApplicationAlertsState) : (IDashboardView, IDashboardView) -> Unit {

    override fun invoke(onViewReady: IDashboardView, view: IDashboardView) {
        onViewReady.openCarService(state.serviceCar.id)
    }
}
