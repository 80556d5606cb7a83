/*
 * Opens the alert editor on the second view argument for this alert's id, passing no car and no
 * error; the first argument is unused.
 */
package cz.elleza.screens.alerts

import cz.elleza.model.entity.Alert

internal class CarAlertsPresenterOnAlertClickClosure(private val alert: Alert) : Function2<ICarAlertsView, ICarAlertsView, Unit> {
    override operator fun invoke(t1: ICarAlertsView, it: ICarAlertsView): Unit  {
        return openAlertEditor(t1, it)
    }

    fun openAlertEditor(t1: ICarAlertsView, it: ICarAlertsView) {
        it.showAlertEditor(null, alert.id, null)
    }
}
