/*
 * Handles success by writing the switch's current checked state both to the in-memory alert and,
 * through the presenter's alertDao, to storage; the ApiAlert it receives is ignored.
 */
package cz.elleza.screens.alerts

import cz.elleza.model.entity.Alert
import cz.elleza.model.entity.ApiAlert
import cz.elleza.screens.layout.SwitchItemLayout

internal class CarAlertsPresenterOnAlertBindSubscriptionClosure3x1(private val alert: Alert, private val layout: SwitchItemLayout,
                                                                   private val presenter: CarAlertsPresenter) : Function1<ApiAlert?, Unit> {
    override operator fun invoke(apiAlert: ApiAlert?): Unit  {
        return saveAlert(apiAlert)
    }

    fun saveAlert(apiAlert: ApiAlert?) {
        alert.enabled = layout.switchCompat.isChecked
        // The alert must have an id here, because a null id throws at the !! assertion.
        presenter.alertDao.updateEnabled(alert.id!!, layout.switchCompat.isChecked)
    }
}
