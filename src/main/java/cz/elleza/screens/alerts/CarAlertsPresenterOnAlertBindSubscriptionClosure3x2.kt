/*
 * Handles an error by first returning the switch to the alert's saved enabled state and enabling
 * it again, then acting on the error's type. An HTTP 422 is parsed into an EditAlertError, and the
 * alert editor opens for the alert's car with that error. Any other HTTP code goes to the general
 * network error handler, and a NoInternetException shows the offline message. Any other error, or
 * null, only resets the switch.
 */
package cz.elleza.screens.alerts

import cz.elleza.model.api.errorresponse.EditAlertError
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.entity.Alert
import cz.elleza.screens.layout.SwitchItemLayout

import retrofit2.HttpException

internal class CarAlertsPresenterOnAlertBindSubscriptionClosure3x2(private val presenter: CarAlertsPresenter,
                                                                   private val layout: SwitchItemLayout,
                                                                   private val alert: Alert) : Function1<Throwable?, Unit> {
    override operator fun invoke(e: Throwable?): Unit  {
        presenter.onViewReady {
            layout.switchCompat.isChecked = alert.enabled
            layout.switchCompat.isEnabled = true
        }

        if (e is HttpException) {
            if (e.code() == 422) {
                val error = presenter.handleNetworkError(e, EditAlertError::class.java)
                presenter.onViewReady {
                    showAlertEditor(CarPickEntity(alert.carId, alert.carName, true), alert.id, error)
                }

            } else {
                presenter.handleNetworkError(e)
            }
        } else if (e is NoInternetException) {
            presenter.showNoInternetError()
        }
        return
    }
}
