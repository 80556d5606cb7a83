/*
 * Logs the user out by asking the server to unregister this device's push token, then clearing the
 * stored session and user data.
 */
package cz.elleza.utils

import com.bugfender.sdk.Bugfender
import com.google.firebase.messaging.FirebaseMessaging
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.model.interactor.SPInteractor
import cz.elleza.model.repository.DataManager

class LogoutManager(
    private val apiInteractor: IApiInteractor,
    private val spInteractor: SPInteractor,
    private val dataManager: DataManager
) {

    fun logout() {
        // unregister device
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            apiInteractor.unregisterDevice(token).subscribeOnIO().subscribe({
                Bugfender.d("LogoutManager", "Device unregistered")
            }) { error ->
                Bugfender.w("LogoutManager", "Unregister device failed: ${error.stackTraceToString()}")
                error.printStackTrace()
            }
        }
        // These run at once rather than after unregistering, which happens later when the token
        // arrives and whose failure is only logged.
        spInteractor.logout()
        dataManager.clearUserData()
    }
}
