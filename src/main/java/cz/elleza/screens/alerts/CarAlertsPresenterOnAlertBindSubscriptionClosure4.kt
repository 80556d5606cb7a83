/*
 * Enables the layout's switch again on every call, which undoes the disabling done before the
 * request; the ApiAlert it receives, null included, is ignored.
 */
package cz.elleza.screens.alerts

import cz.elleza.model.entity.ApiAlert
import cz.elleza.screens.layout.SwitchItemLayout

internal class CarAlertsPresenterOnAlertBindSubscriptionClosure4(private val layout: SwitchItemLayout) : Function1<ApiAlert?, Unit> {
    override operator fun invoke(apiAlert: ApiAlert?): Unit  {
        return enableSwitch(apiAlert)
    }

    fun enableSwitch(alert: ApiAlert?) {
        layout.switchCompat.isEnabled = true
    }
}
