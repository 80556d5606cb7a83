/*
 * Dagger subcomponent that injects the three document presenters; its builder binds a document id
 * into the graph, and DocumentModule passes that id into each DocumentsRepository it creates, so
 * one built component serves one document.
 */
package cz.elleza.di.document

import cz.elleza.screens.documents.DocumentsPresenter
import cz.elleza.screens.documents.detail.DetailDocumentPresenter
import cz.elleza.screens.documents.editdocument.EditDocumentPresenter
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [DocumentModule::class])
interface DocumentComponent {

    fun injectEditDocumentPresenter(presenter: EditDocumentPresenter)
    fun injectDetailDocumentPresenter(presenter: DetailDocumentPresenter)
    fun injectDocumentsPresenter(presenter: DocumentsPresenter)

    @Subcomponent.Builder
    interface Builder {
        fun setDocumentId(@BindsInstance documentId: Int): Builder
        fun build(): DocumentComponent
    }
}
