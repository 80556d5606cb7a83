/*
 * Error callback that prints the throwable's stack trace and then hides the progress indicator on
 * the given view.
 */
package cz.elleza.screens.valuation

object OtherCarValuationPresenterStartAlreadyPerformedValuationClosure3 : (@JvmSuppressWildcards IOtherCarValuationView, @JvmSuppressWildcards Throwable) -> Unit {
    override fun invoke(view: IOtherCarValuationView, error: Throwable) {
        error.printStackTrace()
        view.hideProgress()
    }
}
