/*
 * Opens the alert editor on the first view argument with the presenter's current car preselected
 * and no alert id or error, so the editor starts a new alert.
 */
package cz.elleza.screens.alerts

internal class CarAlertsPresenterOnTakeViewClosure1x1(private val presenter: CarAlertsPresenter) : Function2<ICarAlertsView, ICarAlertsView, Unit> {
    override operator fun invoke(t1: ICarAlertsView, it: ICarAlertsView): Unit  {
        return showCurrentCar(t1, it)
    }

    fun showCurrentCar(t1: ICarAlertsView, it: ICarAlertsView) {
        t1.showAlertEditor(CarPickEntity(presenter.carId, presenter.carName, true), null, null)
    }
}
