/*
 * Hides progress on the second view argument, then reports the stored error: no-internet errors go
 * to the presenter, others through handleNetworkError.
 */
package cz.elleza.screens.documents.editdocument

import cz.elleza.model.api.errorresponse.EditDocumentError
import cz.elleza.model.api.exception.NoInternetException

class EditDocumentPresenterResolveErrorsClosure(private val error: Throwable,
                                                private val presenter: EditDocumentPresenter) : (IEditDocumentView, IEditDocumentView) -> Unit {
    override fun invoke(receiver: IEditDocumentView, view: IEditDocumentView) {
        view.hideProgress()

        if (error is NoInternetException) {
            presenter.showNoInternetError()
        } else {
            // A null result or null message shows nothing; otherwise getErrorText turns the
            // message's name into display text.
            presenter.handleNetworkError(error, EditDocumentError::class.java)
                    ?.message
                    ?.let { view.showError(presenter.getErrorText(it.name)) }
        }
    }
}
