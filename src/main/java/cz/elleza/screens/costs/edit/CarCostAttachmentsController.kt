/*
 * Builds one attachment card model per list entry, with an id taken from the data-class hash, so
 * equal name, path and id give equal ids; a null list builds nothing.
 */
package cz.elleza.screens.costs.edit

import com.airbnb.epoxy.TypedEpoxyController

class CarCostAttachmentsController(private val onEditClick: (AttachmentModel) -> Unit, private val onDeleteClick: (AttachmentModel) -> Unit) : TypedEpoxyController<List<AttachmentModel>>() {

    override fun buildModels(data: List<AttachmentModel>?) {
        data?.forEach {
            carCostAttachment {
                withIds(it.hashCode())
                attachment(it)
                onAttachmentClick(onEditClick)
                onDeleteClick(onDeleteClick)
            }
        }
    }
}
