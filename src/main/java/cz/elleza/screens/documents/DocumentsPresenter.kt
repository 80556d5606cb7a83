/*
 * Loads a car's documents from a repository and pushes each loading state to the view.
 * initWithBundle must run first: it reads the car id, injects the car-scoped repository,
 * subscribes to its document stream and starts a fetch. loadDocuments only triggers further
 * fetches, whose results arrive through that same subscription.
 */
package cz.elleza.screens.documents

import android.os.Bundle
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.elleza.App
import cz.elleza.R
import cz.elleza.model.State
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.entity.DocumentApiEntity
import cz.elleza.model.repository.DocumentsRepository
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.screens.documents.detail.DetailDocumentPresenter
import cz.elleza.screens.documents.editdocument.EditDocumentPresenter
import javax.inject.Inject
import org.jetbrains.anko.bundleOf

class DocumentsPresenter : BaseRxPresenter<IDocumentsView>() {
    //region Public properties
    @Inject
    lateinit var documentsRepository: DocumentsRepository
    //endregion

    //region Overridden methods
    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)

        // getInt returns 0 when the key is absent, so a bundle not made by createArgs loads car 0.
        carId = arguments.getInt(CAR_ID_KEY)

        // Injection must come before the subscription below, which reads the lateinit
        // documentsRepository.
        App.getDocumentComponentForCar(carId).injectDocumentsPresenter(this)

        documentsRepository.observeDocuments()
                .pairWithView()
                .observeOnMainThread()
                .subscribe({

            val view = it.first

            // State subtypes other than these three fall to the else branch and are ignored.
            when (it.second) {
                is State.Loading -> view.view?.setRefreshing(true)
                is State.Loaded -> {
                    val loadedState = it.second as State.Loaded<List<DocumentApiEntity>>

                    view.view?.setRefreshing(false)
                    // A zero-length result turns the empty view on; any other size turns it off.
                    view.view?.showEmptyState(loadedState.data.isEmpty())
                    view.view?.showDocuments(loadedState.data)
                }

                is State.Error -> {
                    val errorState = (it.second as State.Error)

                    view.view?.setRefreshing(false)

                    // Lost connectivity gets a snackbar message; every other error goes to the
                    // base class handler.
                    if (errorState.throwable is NoInternetException) {
                        view.view?.showSnack(R.string.error_no_internet)
                    } else {
                        handleNetworkError<Unit>(errorState.throwable)
                    }
                }
                else -> Unit
            }
        },
                Throwable::printStackTrace)

        // Starts the first fetch once the subscription is in place.
        loadDocuments()
    }

    override fun onSave(state: Bundle) {
        super.onSave(state)

        // Saved under the same key that initWithBundle reads.
        state.putInt(CAR_ID_KEY, carId)
    }

    //endregion

    //region Public methods
    fun loadDocuments() {
        documentsRepository.fetchDocuments()
    }

    fun openAddDocument() {
        onViewReady { it.showEdit(EditDocumentPresenter.newDocumentArgs(carId)) }
    }

    fun openDocumentDetail(document: DocumentApiEntity) {
        onViewReady { it.showDetail(DetailDocumentPresenter.createArguments(carId, document.id)) }

    }
    //endregion

    //region Private properties
    private var carId: Int = 0
    //endregion

    companion object {
        private const val CAR_ID_KEY = "car_id_key"

        /**
         * Argument bundle for opening this screen, read back in initWithBundle.
         */
        fun createArgs(carId: Int) = bundleOf(Pair(CAR_ID_KEY, carId))
    }
}
