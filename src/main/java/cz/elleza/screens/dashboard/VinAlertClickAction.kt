/*
 * Click handler that logs the VIN alert event, then uses presenter.onViewReady to run
 * ShowVinAlertAction, which shows state.carDetail.
 */
package cz.elleza.screens.dashboard

internal class VinAlertClickAction(
    private val presenter: DashboardPresenter,
    private val state: DashboardPresenter.ApplicationAlertsState
) : () -> Unit {

    override fun invoke() {
        presenter.analytics.trackVINAppAlert()
        presenter.onViewReady { ShowVinAlertAction(state)(this, it) }
    }
}
