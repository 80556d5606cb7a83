/*
 * Handles an error by printing its stack trace and then, through the presenter's onViewReady,
 * hiding progress. HTTP errors then go to the general network handler and a NoInternetException to
 * the offline message; any other error only hides the progress indicator.
 */
package cz.elleza.screens.alerts

import cz.elleza.model.api.exception.NoInternetException

import retrofit2.HttpException

internal class CarAlertsPresenterOnTakeViewClosure2x3(private val presenter: CarAlertsPresenter) : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable): Unit  {
        e.printStackTrace()
        presenter.onViewReady {
            hideProgress()
            if (e is HttpException) {
                presenter.handleNetworkError(e)
            } else if (e is NoInternetException) {
                presenter.showNoInternetError()
            }
        }
    }
}
