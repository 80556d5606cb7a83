/*
 * An error handler that only prints the throwable's stack trace.
 */
package cz.elleza.screens.profile

internal object ProfilePresenterHandleCarsClosure3 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
