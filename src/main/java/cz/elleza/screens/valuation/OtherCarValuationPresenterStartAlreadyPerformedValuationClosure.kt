/*
 * Stateless callback that starts the progress indicator on its second view argument, not on the
 * first one.
 */
package cz.elleza.screens.valuation

object OtherCarValuationPresenterStartAlreadyPerformedValuationClosure :
    (@JvmSuppressWildcards IOtherCarValuationView, @JvmSuppressWildcards IOtherCarValuationView) -> Unit {
    override fun invoke(view: IOtherCarValuationView, current: IOtherCarValuationView) {
        current.showProgress()
    }
}
