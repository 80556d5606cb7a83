/*
 * Passes the whole state.carDetail, not just an id, to showCarDetail on the view passed as the
 * first argument.
 */
package cz.elleza.screens.dashboard

internal class ShowVinAlertAction(private val state: DashboardPresenter.ApplicationAlertsState) : (IDashboardView, IDashboardView) -> Unit {

    override fun invoke(onViewReady: IDashboardView, view: IDashboardView) {
        onViewReady.showCarDetail(state.carDetail)
    }
}
