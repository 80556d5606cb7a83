/*
 * Handles success by ignoring the Unit result, whether or not it is null.
 */
package cz.elleza.screens.alerts

internal object CarAlertsPresenterOnTakeViewClosure2x2 : Function1<Unit?, Unit> {
    override operator fun invoke(unit: Unit?): Unit  {
        return ignoreResult(unit)
    }

    fun ignoreResult(unit: Unit?) {
        // nothing to do
    }
}
