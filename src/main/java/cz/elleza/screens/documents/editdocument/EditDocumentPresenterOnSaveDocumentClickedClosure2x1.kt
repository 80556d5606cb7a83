/*
 * Hides progress on the second view argument, then calls onSaved; the first argument is ignored.
 */
package cz.elleza.screens.documents.editdocument

object EditDocumentPresenterOnSaveDocumentClickedClosure2x1 : (IEditDocumentView, IEditDocumentView) -> Unit {
    override fun invoke(receiver: IEditDocumentView, view: IEditDocumentView) {
        view.hideProgress()
        view.onSaved()
    }
}
