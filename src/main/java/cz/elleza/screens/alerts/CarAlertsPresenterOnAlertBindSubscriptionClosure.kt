/*
 * Acts as a predicate that passes only when the switch's checked state differs from the alert's
 * stored enabled flag; its argument is ignored.
 */
package cz.elleza.screens.alerts

import cz.elleza.model.entity.Alert
import cz.elleza.screens.layout.SwitchItemLayout

internal class CarAlertsPresenterOnAlertBindSubscriptionClosure(private val layout: SwitchItemLayout, private val alert: Alert) : Function1<Boolean, Boolean> {
    override operator fun invoke(it: Boolean): Boolean {
        return layout.switchCompat.isChecked != alert.enabled
    }
}
