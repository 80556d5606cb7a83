/*
 * Keeps an in-memory copy of the user's entity, shows it on the view and sends each switch change
 * to the API. Each of the three switch streams drops values equal to the current flag and writes a
 * changed copy under a lock on the presenter. The merged stream then sends the whole entity
 * through updateMyData on the IO scheduler. On success the sent entity is stored with
 * spInteractor. On failure the copy is reset to the stored entity, the view is redrawn, an HTTP or
 * no-internet error is shown, and the error is dropped.
 */
package cz.elleza.screens.alerts

import android.app.Application
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.api.request.UserRequest
import cz.elleza.model.entity.UserEntity
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.screens.base.BaseRxPresenter
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.HttpException

class AlertSettingsPresenter: BaseRxPresenter<IAlertSettingsView>() {

    companion object {
        val TAG: String = AlertSettingsPresenter::class.java.name
    }

    @Inject lateinit var apiInteractor: IApiInteractor
    @Inject lateinit var application: Application

    @Volatile var userEntity: UserEntity

    init {
        App.appComponent.injectAlertSettings(this)
        userEntity = spInteractor.getUserEntity()
    }

    override fun onTakeView(view: IAlertSettingsView) {
        super.onTakeView(view)

        view.showUserSettings(userEntity)

        // The switch names do not match the fields: sound writes alertPushAllowed, notifications
        // write postPushAllowed and vibration writes summaryPushAllowed. A value equal to the
        // current flag is filtered out and sends no request.
        val userSoundChange = view.observeSoundEnabled()
                .filter { it != userEntity.alertPushAllowed }
                .doOnNext { synchronized(this) { userEntity = userEntity.copy(alertPushAllowed = it) } }
        val userNotificationChange = view.observeNotificationsEnabled()
                .filter { it != userEntity.postPushAllowed }
                .doOnNext { synchronized(this) { userEntity = userEntity.copy(postPushAllowed = it) } }
        val userVibrationChange = view.observeVibrationEnabled()
                .filter { it != userEntity.summaryPushAllowed }
                .doOnNext { synchronized(this) { userEntity = userEntity.copy(summaryPushAllowed = it) } }

        Observable
                .merge(userSoundChange, userNotificationChange, userVibrationChange)
                .map { synchronized(this) { userEntity } }
                .compose(bindToView())
                .observeOn(Schedulers.io())
                .flatMap { entity ->
                    apiInteractor.updateMyData(entity.id!!, UserRequest.fromUserEntity(entity))
                            .subscribeOnIO()
                            .doOnError { err ->
                                val stored = spInteractor.userEntity
                                // Rolls the in-memory copy back to the last stored entity, so
                                // later toggles are compared against and built on the saved state.
                                synchronized(this@AlertSettingsPresenter) { userEntity = stored }
                                onViewReady {
                                    showUserSettings(stored)
                                    if (err is HttpException) handleNetworkError(err)
                                    else if (err is NoInternetException) showNoInternetError()
                                }
                            }
                            .doOnNext { spInteractor.putUserEntity(entity) }
                            .onErrorResumeNext { _: Throwable -> Observable.empty() }
                }
                .subscribe({}, { it.printStackTrace() })
    }
}
