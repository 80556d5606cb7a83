/*
 * Click handler that logs the user-profile alert event first, then gives presenter.onViewReady a
 * block that invokes OpenUserProfileAction.
 */
package cz.elleza.screens.dashboard

internal class DashboardPresenterGetSignedInApplicationAlertsClickActionClosure1x1(private val presenter: DashboardPresenter) : () -> Unit {

    override fun invoke() {
        presenter.analytics.trackUserProfileAppAlert()
        presenter.onViewReady { OpenUserProfileAction(this, it) }
    }
}
