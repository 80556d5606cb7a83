/*
 * Handles a failed alert update. The switch is first put back to the stored alert state and
 * re-enabled. After that, a 422 HTTP error is parsed into an EditAlertError and opens alert
 * editing, other HTTP errors go to the generic handler, and a missing connection shows the
 * no-internet message.
 */
package cz.elleza.screens.profile

import cz.elleza.R
import cz.elleza.model.api.errorresponse.EditAlertError
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.entity.Alert
import cz.elleza.screens.layout.SwitchItemLayout

import kotlin.Unit

import retrofit2.HttpException

internal class MyProfilePresenterOnAlertBindSubscriptionClosure3x2(
    private val presenter: MyProfilePresenter,
    private val alert: Alert,
    private val layout: SwitchItemLayout
) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        presenter.onViewReady {
            hideProgress()
            // This undoes the user's toggle, because the stored enabled state was not changed.
            layout.switchCompat.isChecked = alert.enabled
            layout.switchCompat.isEnabled = true
        }

        if (e is HttpException) {
            when (e.code()) {
                422 -> {
                    var editAlertError = presenter.handleNetworkError(e, EditAlertError::class.java)
                    // For an alert without a date, a single next activation date error is replaced by the app's own message
                    if (alert.date == null && (editAlertError?.message?.nextActivationDate ?: listOf()).size == 1) {
                        // Example: for a dateless alert, an error with exactly one next activation
                        // date entry has that list swapped for the local string. With zero or two
                        // entries, the parsed error is passed on unchanged.
                        editAlertError = EditAlertError(editAlertError?.message?.copy(
                            nextActivationDate = listOf(presenter.ctx.getString(R.string.edit_alert_error_next_activation_date))
                        ))

                        presenter.onViewReady { openEditAlert(alert.id, editAlertError) }
                    } else {
                        presenter.onViewReady { openEditAlert(alert.id, editAlertError) }
                    }
                }
                else -> {
                    presenter.handleNetworkError(e)
                }
            }
        } else if (e is NoInternetException) {
            presenter.showNoInternetError()
        }
    }
}
