/*
 * An error handler that logs a Bugfender warning containing the full stack trace text, tagged with
 * ProfilePresenter.className, and then prints the stack trace.
 */
package cz.elleza.screens.profile

import com.bugfender.sdk.Bugfender

internal object ProfilePresenterRegisterDeviceClosure1x2 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Bugfender.w(ProfilePresenter.className, "Register device failed: ${throwable.stackTraceToString()}")
        throwable.printStackTrace()
    }
}
