/*
 * Callback holding a CommonError that passes the error's message to the first view's
 * showErrorMessage; the second view argument is unused.
 */
package cz.elleza.screens.valuation

import cz.elleza.model.api.errorresponse.CommonError

class OtherCarValuationPresenterHandleValuationErrorClosure3(private val error: CommonError):
    (@JvmSuppressWildcards IOtherCarValuationView, @JvmSuppressWildcards IOtherCarValuationView) -> Unit
{
    override fun invoke(
        view: IOtherCarValuationView,
        current: IOtherCarValuationView
    ) {
        view.showErrorMessage(error.message)
    }
}
