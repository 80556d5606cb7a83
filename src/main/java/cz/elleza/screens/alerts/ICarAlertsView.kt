/*
 * Car alerts screen contract: add and select click streams, an alert list display, and an alert
 * editor opener.
 */
package cz.elleza.screens.alerts

import cz.elleza.model.api.errorresponse.EditAlertError
import cz.elleza.model.entity.Alert
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView
import io.reactivex.Observable

interface ICarAlertsView : IBaseView, IProgressView {
    fun onAddClicks(): Observable<Unit>
    fun showCarAlerts(carAlerts: List<Alert>)
    /**
     * Each argument may be null.
     */
    fun showAlertEditor(
        selectedCar: CarPickEntity?,
        selectedAlertId: Int?,
        previousError: EditAlertError?
    )
    fun onSelectClicks(): Observable<Unit>
}
