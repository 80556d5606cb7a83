/*
 * Reports a failure only by printing its stack trace.
 */
package cz.elleza.screens.costs.edit

object CarCostsEditPresenterPhotoCopyingClosure2 : (Throwable) -> Unit {
    override fun invoke(p0: Throwable) {
        p0.printStackTrace()
    }
}
