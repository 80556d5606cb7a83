/*
 * Handles a failure by printing its stack trace, nothing more.
 */
package cz.elleza.screens.costs.edit

object CarCostsEditPresenterOnPhotoPickedClosure3 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
