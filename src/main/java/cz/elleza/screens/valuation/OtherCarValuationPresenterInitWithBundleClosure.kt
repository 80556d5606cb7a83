/*
 * Stateless callback that makes the first view argument show its no-adverts state, leaving the
 * second argument unused.
 */
package cz.elleza.screens.valuation

object OtherCarValuationPresenterInitWithBundleClosure: (@JvmSuppressWildcards IOtherCarValuationView, @JvmSuppressWildcards IOtherCarValuationView) -> Unit {
    override fun invoke(
        view: IOtherCarValuationView,
        current: IOtherCarValuationView
    ) {
        view.showNoAdverts()
    }
}
