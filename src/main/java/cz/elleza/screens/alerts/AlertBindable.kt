/*
 * Binds an alert's data either to a view or to a given switch row.
 */
package cz.elleza.screens.alerts

import cz.elleza.model.entity.Alert
import cz.elleza.screens.layout.SwitchItemLayout

interface AlertBindable {
    fun bindAlert(alert: Alert)
    fun bindAlertView(alertView: SwitchItemLayout, alert: Alert)
}
