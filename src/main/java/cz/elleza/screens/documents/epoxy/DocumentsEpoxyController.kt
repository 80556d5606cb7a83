/*
 * Turns the documents list into one DocumentModel_ per document, with an id taken from the
 * document's id as a Long and with the click callback passed in through the constructor.
 */
package cz.elleza.screens.documents.epoxy

import com.airbnb.epoxy.EpoxyController
import cz.elleza.model.entity.DocumentApiEntity
import cz.elleza.utils.*

class DocumentsEpoxyController(
    private val onDocumentClick: (DocumentApiEntity) -> Unit
) : EpoxyController() {

    var documents: List<DocumentApiEntity> by basicDiff(emptyList())

    override fun buildModels() {
        documents.forEach { document ->
            add(
                DocumentModel_()
                    .id(document.id.toLong())
                    .document(document)
                    .clickListener(onDocumentClick)
            )
        }
    }

}
