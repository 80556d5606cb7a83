/*
 * Applies a successful alert update: hides progress, then copies the checked state onto the alert
 * object and into the alert DAO.
 */
package cz.elleza.screens.profile

import cz.elleza.model.entity.Alert
import cz.elleza.model.entity.ApiAlert

import kotlin.Unit

internal class MyProfilePresenterOnAlertBindSubscriptionClosure3x1(
    private val presenter: MyProfilePresenter,
    private val alert: Alert,
    private val isChecked: Boolean
) : Function1<ApiAlert?, Unit> {
    override fun invoke(apiAlert: ApiAlert?) {
        presenter.onViewReady { hideProgress() }
        alert.enabled = isChecked
        // Throws if the alert has no id.
        presenter.alertDao.updateEnabled(alert.id!!, isChecked)
    }
}
