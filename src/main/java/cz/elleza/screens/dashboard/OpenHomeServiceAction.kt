/*
 * Asks the view passed as the first argument to open car editing for the id of state.editCar.
 */
package cz.elleza.screens.dashboard

internal class OpenHomeServiceAction(private val state: DashboardPresenter.ApplicationAlertsState) : (IDashboardView, IDashboardView) -> Unit {

    override fun invoke(onViewReady: IDashboardView, view: IDashboardView) {
        onViewReady.openCarEdit(state.editCar.id)
    }
}
