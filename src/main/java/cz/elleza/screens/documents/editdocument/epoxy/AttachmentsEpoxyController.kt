/*
 * Builds the Epoxy list for a document's attachments: one AttachmentModel_ for each entry in
 * attachments, in list order, followed by an optional add-attachment item. The callbacks are fixed
 * when the controller is constructed and handed to every model it builds, and the add item exists
 * only when onAddAttachment is non-null.
 */
package cz.elleza.screens.documents.editdocument.epoxy

import com.airbnb.epoxy.EpoxyController
import cz.elleza.model.entity.AttachmentApiEntity
import cz.elleza.utils.modelBuildingProperty

internal class AttachmentsEpoxyController(
	private val onImageClick: ((AttachmentApiEntity) -> Unit)? = null,
	private val onShareAttachment: ((AttachmentApiEntity) -> Unit)? = null,
	private val onEditAttachment: ((AttachmentApiEntity) -> Unit)? = null,
	private val onDeleteAttachment: ((AttachmentApiEntity) -> Unit)? = null,
	private val onAddAttachment: (() -> Unit)? = null
) : EpoxyController() {

	/**
	 * This starts as an empty list, so until it is assigned the build yields at most the add item.
	 */
	var attachments by modelBuildingProperty(emptyList<AttachmentApiEntity>())

	override fun buildModels() {
		attachments.forEach { attachment ->
			add(AttachmentModel_().apply {
				// Epoxy diffs items between builds by model id, so attachment ids need to be
				// unique within one list.
				id(attachment.id)
				attachment(attachment)
				clickListener(this@AttachmentsEpoxyController.onImageClick)
				downloadListener(this@AttachmentsEpoxyController.onShareAttachment)
				longClickListener(this@AttachmentsEpoxyController.onEditAttachment)
				deleteListener(this@AttachmentsEpoxyController.onDeleteAttachment)
			})
		}

		// This check runs after the loop, so the add item always comes after every attachment.
		if (onAddAttachment != null) {
			add(AddAttachmentModel_().apply {
				// A constant id makes Epoxy treat the add item as the same item on every rebuild.
				id("add_attachment")
				clickListener(onAddAttachment)
			})
		}
	}
}
