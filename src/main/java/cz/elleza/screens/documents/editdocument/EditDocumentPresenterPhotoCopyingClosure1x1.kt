/*
 * Hides progress on the second view argument; the first argument goes unused.
 */
package cz.elleza.screens.documents.editdocument

object EditDocumentPresenterPhotoCopyingClosure1x1 : (IEditDocumentView, IEditDocumentView) -> Unit {

    override fun invoke(receiver: IEditDocumentView, view: IEditDocumentView)
            = view.hideProgress()
}
