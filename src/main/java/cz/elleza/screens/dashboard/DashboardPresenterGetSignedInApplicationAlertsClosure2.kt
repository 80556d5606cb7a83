/*
 * Builds the STK alert card for the car in state.stkAlert. The title, text and button strings are
 * read from presenter.context once, when the card is created. A click runs StkAlertClickAction.
 */
package cz.elleza.screens.dashboard

import cz.elleza.R
import cz.elleza.model.entity.ApplicationAlert

class DashboardPresenterGetSignedInApplicationAlertsClosure2(state: DashboardPresenter.ApplicationAlertsState, presenter: DashboardPresenter) :
    ApplicationAlert {

    override var userAvatar: String? = null
    override var percentage: Int? = null
    /**
     * A null car name gives an empty subject, but the text format below gets the name unchanged.
     */
    override val subject: String = state.stkAlert.car.name.orEmpty()
    override val iconResource: Int = R.drawable.ic_alert_stk
    override val title: String = presenter.context.getString(R.string.alert_stk_title)
    override val text: String = presenter.context.getString(R.string.alert_stk_text, state.stkAlert.car.name)
    override val buttonText: String = presenter.context.getString(R.string.alert_stk_button)
    override val clickAction: () -> Unit = StkAlertClickAction(presenter, state)
}
