/*
 * Prints the stack trace of any Throwable it receives, nothing more.
 */
package cz.elleza.screens.documents.editdocument

object EditDocumentPresenterPhotoCopyingClosure2 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = throwable.printStackTrace()
}
