/*
 * Asks the view passed as the first argument to open car detail for the car in state.tachoDetail,
 * using its id.
 */
package cz.elleza.screens.dashboard

internal class OpenTachoUpdateAction(private val state: DashboardPresenter.ApplicationAlertsState) : (IDashboardView, IDashboardView) -> Unit {

    override fun invoke(onViewReady: IDashboardView, view: IDashboardView) {
        onViewReady.openCarDetail(state.tachoDetail.car.id)
    }
}
