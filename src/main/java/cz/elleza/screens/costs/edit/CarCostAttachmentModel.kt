/*
 * Epoxy model that binds one AttachmentModel into a CarCostAttachmentLayout: it loads the image
 * from the path, shows the name and routes both button clicks to callbacks.
 */
package cz.elleza.screens.costs.edit

import android.view.ViewGroup

import cz.elleza.screens.base.epoxy.EpoxyViewLayoutModel
import cz.elleza.utils.loadImage

import org.jetbrains.anko.sdk21.coroutines.onClick

open class CarCostAttachmentModel : EpoxyViewLayoutModel<CarCostAttachmentLayout>() {

    /**
     * All three properties must be set before binding, or the lateinit access throws.
     */
    lateinit var attachment: AttachmentModel
    lateinit var onEditClick: ((AttachmentModel) -> Unit)
    lateinit var onDeleteClick: ((AttachmentModel) -> Unit)

    override fun bindLayout(l: CarCostAttachmentLayout) {
        l.imgPhoto.loadImage(attachment.path)
        l.txtName.text = attachment.name
        l.btnEdit.onClick { onEditClick.invoke(attachment) }
        l.btnDelete.onClick { onDeleteClick.invoke(attachment) }
    }

    override fun createLayout(parent: ViewGroup) = CarCostAttachmentLayout(parent)
}
