/*
 * Shows the car picker preselected with the STK alert's car. It builds the entry from the alert's
 * carId and the car's name, and also passes the alert's own alertId.
 */
package cz.elleza.screens.dashboard

import cz.elleza.screens.alerts.CarPickEntity

internal class OpenCarPickerAction(private val state: DashboardPresenter.ApplicationAlertsState) : (IDashboardView, IDashboardView) -> Unit {

    override fun invoke(onViewReady: IDashboardView, view: IDashboardView) {
        onViewReady.showCarPicker(
            CarPickEntity(
                id = state.stkAlert.alert.carId,
                name = state.stkAlert.car.name
            ),
            state.stkAlert.alert.alertId
        )
    }
}
