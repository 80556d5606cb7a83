/*
 * Handles an error by printing its stack trace, nothing more.
 */
package cz.elleza.screens.alerts

internal object EditAlertPresenterInitWithBundleClosure5 : (Throwable)->Unit {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
