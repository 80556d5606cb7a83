package cz.elleza.screens.costs.edit

import com.airbnb.epoxy.TypedEpoxyController

class CarCostAttachmentsController(private val onEditClick: (AttachmentModel) -> Unit, private val onDeleteClick: (AttachmentModel) -> Unit) : TypedEpoxyController<List<AttachmentModel>>() {

    override fun buildModels(data: List<AttachmentModel>?) {
        data?.forEach {
            carCostAttachment {
                id(it.hashCode())
                attachment(it)
                onEditClick(onEditClick)
                onDeleteClick(onDeleteClick)
            }
        }
    }
}
