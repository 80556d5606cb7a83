/*
 * Declares what an edit-document view shows: title, nullable error text, attachments and a save
 * signal, plus base and progress behavior.
 */
package cz.elleza.screens.documents.editdocument

import cz.elleza.model.entity.AttachmentApiEntity
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView

interface IEditDocumentView : IBaseView, IProgressView {
    fun showTitle(title: String)
    fun showError(err: String?)
    fun onSaved()
    fun showAttachments(attachments: List<AttachmentApiEntity>)
}
