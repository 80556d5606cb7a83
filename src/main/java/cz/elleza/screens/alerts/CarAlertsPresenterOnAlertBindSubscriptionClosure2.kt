/*
 * Disables the layout's switch on every call; the value it receives, null included, is ignored.
 */
package cz.elleza.screens.alerts

import cz.elleza.screens.layout.SwitchItemLayout

internal class CarAlertsPresenterOnAlertBindSubscriptionClosure2(private val layout: SwitchItemLayout) : Function1<Boolean?, Unit> {
    override operator fun invoke(it: Boolean?): Unit  {
        return disableSwitch(it)
    }

    fun disableSwitch(it: Boolean?) {
        layout.switchCompat.isEnabled = false
    }
}
