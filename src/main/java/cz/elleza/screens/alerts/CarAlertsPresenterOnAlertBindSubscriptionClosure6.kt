/*
 * Handles an error only by printing its stack trace.
 */
package cz.elleza.screens.alerts

internal object CarAlertsPresenterOnAlertBindSubscriptionClosure6 : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable): Unit  {
        return e.printStackTrace()
    }
}
