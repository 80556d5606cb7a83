/*
 * Lists the calls the detail presenter makes on its screen to show a document and move on from it.
 */
package cz.elleza.screens.documents.detail

import android.os.Bundle
import cz.elleza.model.entity.AttachmentApiEntity
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView

interface IDetailDocumentView : IBaseView, IProgressView {

    fun setTitle(title: String)

    fun navigateToEdit(arguments: Bundle)

    /**
     * selectedImage marks the starting image among images; both accept null paths.
     */
    fun openImageGallery(selectedImage: String?, images: List<String?>)

    fun showRefreshing(isRefreshing: Boolean)

    fun showAttachments(attachments: List<AttachmentApiEntity>)

}
