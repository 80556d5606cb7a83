package cz.elleza.screens.profile

import cz.elleza.model.entity.Alert
import cz.elleza.screens.layout.SwitchItemLayout

internal class MyProfilePresenterOnAlertBindSubscriptionClosure(private val layout: SwitchItemLayout, private val alert: Alert) : Function1<Boolean, Boolean> {
    // Lets the event through only when the switch differs from the stored alert state
    override fun invoke(it: Boolean): Boolean {
        return layout.switchCompat.isChecked != alert.enabled
    }
}
