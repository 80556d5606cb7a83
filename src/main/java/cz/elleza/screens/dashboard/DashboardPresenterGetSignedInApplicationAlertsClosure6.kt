/*
 * Builds the dashboard alert for a signed-in service. The subject comes from the second car's
 * detail in the combined alerts state, and the title, text and button label come from the
 * presenter's context strings. The click is handed to a separate action object built from the same
 * presenter and state.
 */
package cz.elleza.screens.dashboard

import cz.elleza.R
import cz.elleza.model.entity.ApplicationAlert

class DashboardPresenterGetSignedInApplicationAlertsClosure6(state: DashboardPresenter.ApplicationAlertsState, presenter: DashboardPresenter) : ApplicationAlert {

    override var userAvatar: String? = null
    override var percentage: Int? = null

    /**
     * A missing car name gives an empty subject, never null.
     */
    override val subject = state.secondCarDetail.name ?: ""
    override val iconResource: Int? = R.drawable.ic_alert_car
    override val title = presenter.context.getString(R.string.dashboard_service_signed_in_alert_title)
    override val text = presenter.context.getString(R.string.dashboard_service_signed_in_alert_text)
    override val buttonText = presenter.context.getString(R.string.dashboard_service_signed_in_alert_button)

    override val clickAction: () -> Unit = DashboardPresenterGetSignedInApplicationAlertsClickActionClosure6x1(presenter, state)
}
