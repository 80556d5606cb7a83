/*
 * Stateless callback that tells the first view argument to show that no valuation result exists,
 * ignoring the second argument.
 */
package cz.elleza.screens.valuation

object OtherCarValuationPresenterHandleValuationErrorClosure2 :
    (@JvmSuppressWildcards IOtherCarValuationView, @JvmSuppressWildcards IOtherCarValuationView) -> Unit {
    override fun invoke(
        view: IOtherCarValuationView,
        current: IOtherCarValuationView
    ) {
        view.showNoValuationResult()
    }
}
