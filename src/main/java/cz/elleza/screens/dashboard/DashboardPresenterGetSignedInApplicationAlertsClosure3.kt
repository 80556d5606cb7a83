/*
 * Builds the VIN alert card for the car in state.carDetail. Its strings are resolved from the
 * presenter's context when the card is created, so they do not change afterwards.
 */
package cz.elleza.screens.dashboard

import cz.elleza.R
import cz.elleza.model.entity.ApplicationAlert

class DashboardPresenterGetSignedInApplicationAlertsClosure3(state: DashboardPresenter.ApplicationAlertsState, presenter: DashboardPresenter) :
    ApplicationAlert {

    /**
     * userAvatar and percentage start as null and stay mutable, and nothing in this class assigns
     * them.
     */
    override var userAvatar: String? = null
    override var percentage: Int? = null
    override val subject: String = state.carDetail.car.name.orEmpty()
    override val iconResource: Int = R.drawable.ic_alert_vin
    override val title: String = presenter.context.getString(R.string.alert_vin_title)
    override val text: String = presenter.context.getString(R.string.alert_vin_text, state.carDetail.car.name)
    override val buttonText: String = presenter.context.getString(R.string.alert_vin_button)
    /**
     * The click action keeps this same state object, so a later click acts on state.carDetail as
     * it was passed in here.
     */
    override val clickAction: () -> Unit = VinAlertClickAction(presenter, state)
}
