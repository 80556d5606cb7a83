/*
 * Click handler that logs the tacho-update event, then uses presenter.onViewReady to run
 * OpenTachoUpdateAction, which opens the detail of the tacho car.
 */
package cz.elleza.screens.dashboard

internal class TachoUpdateClickAction(
    private val presenter: DashboardPresenter,
    private val state: DashboardPresenter.ApplicationAlertsState
) : () -> Unit {

    override fun invoke() {
        presenter.analytics.trackUpdateTachoAppAlert()
        presenter.onViewReady { OpenTachoUpdateAction(state)(this, it) }
    }
}
