/*
 * Click handler that logs the STK alert event first, then uses presenter.onViewReady to run
 * OpenCarPickerAction with the state it holds.
 */
package cz.elleza.screens.dashboard

internal class StkAlertClickAction(
    private val presenter: DashboardPresenter,
    private val state: DashboardPresenter.ApplicationAlertsState
) : () -> Unit {

    override fun invoke() {
        presenter.analytics.trackSTKAppAlert()
        presenter.onViewReady { OpenCarPickerAction(state)(this, it) }
    }
}
