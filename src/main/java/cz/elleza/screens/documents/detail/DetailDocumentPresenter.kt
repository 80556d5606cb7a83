/*
 * Drives the document detail screen by reading the car and document ids from the arguments bundle
 * and injecting the repository from a car-scoped component. It then renders the repository's
 * document state stream on the view and starts a fetch. initWithBundle must run before any other
 * method, since documentsRepository is lateinit until then. The edit and image clicks read the
 * stream's current state, and onSave writes the ids back under the same keys.
 */
package cz.elleza.screens.documents.detail

import android.os.Bundle
import cz.alrenex.extensions.rx.ioToMain
import cz.elleza.App
import cz.elleza.R
import cz.elleza.model.State
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.entity.AttachmentApiEntity
import cz.elleza.model.entity.DocumentApiEntity
import cz.elleza.model.repository.DocumentsRepository
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.screens.documents.editdocument.EditDocumentPresenter
import io.reactivex.rxkotlin.cast
import org.jetbrains.anko.bundleOf
import javax.inject.Inject

class DetailDocumentPresenter : BaseRxPresenter<IDetailDocumentView>() {

    companion object {
        private const val CAR_ID_KEY = "car_id_key"
        private const val DOCUMENT_ID_KEY = "document_id_key"

        /**
         * The keys must match those read in initWithBundle.
         */
        fun createArguments(carId: Int, documentId: Int) =
            bundleOf(CAR_ID_KEY to carId, DOCUMENT_ID_KEY to documentId)
    }

    @Inject lateinit var documentsRepository: DocumentsRepository

    /**
     * Holds -1 until initWithBundle reads the real ids.
     */
    private var carId: Int = -1
    private var documentId: Int = -1

    fun loadDocument() = documentsRepository.fetchDocument(documentId)

    fun documentName(): String {
        // blockingFirst blocks the calling thread until the repository emits; a Loading or Error
        // state yields an empty name.
        val state = documentsRepository.observeDocument().blockingFirst()
        return when(state) {
            is State.Loaded -> state.data.name
            else -> ""
        }
    }

    fun onEditButtonClick() {
        // Only the first emitted state is checked, so a click while the document is loading or
        // failed does nothing.
        documentsRepository.observeDocument()
            .take(1)
            .subscribe({ state ->
                if (state is State.Loaded) {
                    onViewReady {
                        it.navigateToEdit(EditDocumentPresenter.editDocumentArgs(carId, state.data))
                    }
                }
            }, Throwable::printStackTrace)
    }

    fun onImageClick(attachment: AttachmentApiEntity) {
        // Waits for the first Loaded state, skipping Loading and Error, then passes every file
        // path with the clicked one marked as selected.
        documentsRepository.observeDocument()
            .filter { it is State.Loaded }
            .cast<State.Loaded<DocumentApiEntity>>()
            .take(1)
            .map { it.data.files.map { file -> file.path } }
            .subscribe({ images ->
                onViewReady {
                    it.openImageGallery(attachment.path, images)
                }
            }, Throwable::printStackTrace)
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)

        carId = arguments.getInt(CAR_ID_KEY)
        documentId = arguments.getInt(DOCUMENT_ID_KEY)

        // Injection has to happen here, before documentsRepository is first used just below.
        val component = App.getDocumentComponentForCar(carId)
        component.injectDetailDocumentPresenter(this)

        pairWithView(documentsRepository.observeDocument())
            .ioToMain()
            .subscribe({ (view, state) ->
                when (state) {
                    is State.Loading -> view.view?.showRefreshing(true)

                    is State.Loaded -> {
                        view.view?.showRefreshing(false)
                        view.view?.setTitle(state.data.name)
                        view.view?.showAttachments(state.data.files)
                    }

                    is State.Error -> {
                        view.view?.showRefreshing(false)
                        state.throwable.printStackTrace()

                        // A missing connection gets a snack message, and every other error goes to
                        // the shared handleNetworkError.
                        when (state.throwable) {
                            is NoInternetException -> view.view?.showSnack(R.string.no_internet_error)

                            else -> handleNetworkError<Unit>(state.throwable)
                        }
                    }
                    else -> Unit
                }
            }, Throwable::printStackTrace)

        loadDocument()
    }

    override fun onSave(state: Bundle) {
        super.onSave(state)
        // Saved under the argument keys, so initWithBundle can restore from this bundle.
        state.putInt(CAR_ID_KEY, carId)
        state.putInt(DOCUMENT_ID_KEY, documentId)
    }
}
