/*
 * Takes a list of alerts and ignores it, so any list, empty or not, has no effect.
 */
package cz.elleza.screens.caredit

import cz.elleza.model.entity.ApiAlert

internal object EditCarPresenterCreateCarAlertsClosure2 : (List<ApiAlert>) -> Unit {
    override fun invoke(alerts: List<ApiAlert>) {
    }
}
