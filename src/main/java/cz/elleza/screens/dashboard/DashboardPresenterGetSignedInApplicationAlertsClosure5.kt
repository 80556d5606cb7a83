/*
 * Builds the service alert card for state.serviceCar. It uses the insurance icon together with the
 * service strings. A click goes through InsuranceClickAction, which opens that car's service
 * screen.
 */
package cz.elleza.screens.dashboard

import cz.elleza.R
import cz.elleza.model.entity.ApplicationAlert

class DashboardPresenterGetSignedInApplicationAlertsClosure5(
    state: DashboardPresenter.ApplicationAlertsState,
    presenter: DashboardPresenter
) : ApplicationAlert {

    override var userAvatar: String? = null
    override var percentage: Int? = null
    override val subject: String = state.serviceCar.name.orEmpty()
    override val iconResource: Int = R.drawable.ic_alert_insurance
    override val title: String = presenter.context.getString(R.string.alert_service_title)
    override val text: String = presenter.context.getString(R.string.alert_service_text, state.serviceCar.name)
    override val buttonText: String = presenter.context.getString(R.string.alert_service_button)
    /**
     * The click action keeps the same state, so the service screen opens for this serviceCar's id.
     */
    override val clickAction: () -> Unit = InsuranceClickAction(presenter, state)
}
