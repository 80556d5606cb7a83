/*
 * Builds the tacho-update alert card for the car in state.tachoDetail. The strings are fixed when
 * the card is created. A click runs TachoUpdateClickAction, which opens that car's detail by its
 * id.
 */
package cz.elleza.screens.dashboard

import cz.elleza.R
import cz.elleza.model.entity.ApplicationAlert

class DashboardPresenterGetSignedInApplicationAlertsClosure4(state: DashboardPresenter.ApplicationAlertsState, presenter: DashboardPresenter) :
    ApplicationAlert {

    override var userAvatar: String? = null
    override var percentage: Int? = null
    /**
     * A null car name gives an empty subject, while the text format still receives the raw name.
     */
    override val subject: String = state.tachoDetail.car.name.orEmpty()
    override val iconResource: Int = R.drawable.ic_alert_tacho
    override val title: String = presenter.context.getString(R.string.alert_tacho_title)
    override val text: String = presenter.context.getString(R.string.alert_tacho_text, state.tachoDetail.car.name)
    override val buttonText: String = presenter.context.getString(R.string.alert_tacho_button)
    override val clickAction: () -> Unit = TachoUpdateClickAction(presenter, state)
}
