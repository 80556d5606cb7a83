/*
 * Hands any Throwable it receives, unchanged, to the presenter's resolveErrors.
 */
package cz.elleza.screens.documents.editdocument

class EditDocumentPresenterOnSaveDocumentClickedClosure3(private val presenter: EditDocumentPresenter) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.resolveErrors(throwable)
    }
}
