/*
 * Supplies DocumentsRepository to the document subcomponent by combining the bound document id
 * with an SPInteractor and an IApiInteractor; the provider is unscoped, so Dagger calls it for
 * each injection.
 */
package cz.elleza.di.document

import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.model.interactor.SPInteractor
import cz.elleza.model.repository.DocumentsRepository
import dagger.Module
import dagger.Provides

@Module
class DocumentModule {
    @Provides
    fun createDocumentsRepository(documentId: Int, spInteractor: SPInteractor, apiInteractor: IApiInteractor) =
        DocumentsRepository(documentId, spInteractor, apiInteractor)
}
