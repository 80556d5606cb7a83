/*
 * Contract that the profile presenter drives: it shows the user and alerts, opens editing screens
 * and exposes add-alert taps.
 */
package cz.elleza.screens.profile

import cz.elleza.model.api.errorresponse.EditAlertError
import cz.elleza.model.entity.Alert
import cz.elleza.model.entity.UserEntity
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView
import io.reactivex.Observable

interface IMyProfileView : IBaseView, IProgressView {
    fun observeButtonClicks(): Observable<Unit>
    fun openProfileEdit()
    fun navigateToMain()
    fun showAlerts(alerts: List<Alert>)
    fun showUser(userEntity: UserEntity)
    /**
     * Both values may be null. The fragment passes them on with a null first argument to
     * EditAlertPresenter.createAlertArguments.
     */
    fun openEditAlert(selectedAlertId: Int?, previousError: EditAlertError?)
}
