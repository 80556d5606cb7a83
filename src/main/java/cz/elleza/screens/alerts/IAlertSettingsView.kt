/*
 * Alert settings screen contract: Boolean streams telling whether notifications, sound and
 * vibration are enabled, plus a method that displays a user's settings.
 */
package cz.elleza.screens.alerts

import cz.elleza.model.entity.UserEntity
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView
import io.reactivex.Observable

interface IAlertSettingsView : IBaseView, IProgressView {
    fun observeNotificationsEnabled(): Observable<Boolean>
    fun observeSoundEnabled(): Observable<Boolean>
    fun observeVibrationEnabled(): Observable<Boolean>

    fun showUserSettings(userEntity: UserEntity)
}
