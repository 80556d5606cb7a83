/*
 * Keeps the car's document list and a single document as RxJava state streams, and sends document
 * and attachment changes to the API. The fetch methods push Loading, then Loaded or Error, into
 * behavior subjects that observers read. The add, update and delete methods return Completables.
 * Nothing runs until the caller subscribes, and each one refreshes the list through fetchDocuments
 * after it completes. The user id is read from SPInteractor on every call.
 */
package cz.elleza.model.repository

import android.net.Uri
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.model.State
import cz.elleza.model.entity.DocumentApiEntity
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.model.interactor.SPInteractor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.io.File

class DocumentsRepository(
    private val carId: Int,
    private val spInteractor: SPInteractor,
    private val apiInteractor: IApiInteractor
) {

    private val documentsSubject = BehaviorSubject.create<State<List<DocumentApiEntity>>>()
    /**
     * The single-document stream starts at Idle, so a new observer gets a value at once; the list
     * stream emits nothing until the first fetch.
     */
    private val documentSubject = BehaviorSubject.createDefault<State<DocumentApiEntity>>(State.Idle)

    fun observeDocuments(): Observable<State<List<DocumentApiEntity>>> = documentsSubject
    fun observeDocument(): Observable<State<DocumentApiEntity>> = documentSubject

    fun fetchDocuments() {
        // If the stored user has no id, this throws before Loading is emitted.
        val uid = spInteractor.getUserEntity().id!!
        documentsSubject.onNext(State.Loading)
        apiInteractor.getCarDocuments(uid, carId)
            .subscribeOnIO()
            .subscribe({ documentsSubject.onNext(State.Loaded(it)) }, { documentsSubject.onNext(State.Error(it)) })
    }

    fun fetchDocument(documentId: Int) {
        val uid = spInteractor.getUserEntity().id!!
        documentSubject.onNext(State.Loading)
        apiInteractor.getCarDocument(uid, carId, documentId)
            .subscribeOnIO()
            .subscribe({ documentSubject.onNext(State.Loaded(it)) }, { documentSubject.onNext(State.Error(it)) })
    }

    fun addDocument(newDocument: DocumentApiEntity): Completable {
        val uid = spInteractor.getUserEntity().id!!
        // Attachments are uploaded under the id the server returned for the new document, one
        // after another in list order; ignoreElements makes completion wait for the last upload,
        // and with no files it completes right after creation.
        return apiInteractor.createCarDocument(uid, carId, newDocument.name)
            .flatMap { document ->
                Observable.concat(newDocument.files.map { attachment ->
                    val file = File(Uri.parse(attachment.path).path)
                    apiInteractor.createDocumentAttachment(uid, carId, document.id, attachment.name, file)
                })
            }
            .ignoreElements()
            .doOnComplete { fetchDocuments() }
    }

    fun updateDocument(newDocument: DocumentApiEntity): Completable {
        val uid = spInteractor.getUserEntity().id!!
        return apiInteractor.updateCarDocument(uid, carId, newDocument.id, newDocument.name)
            .flatMap {
                // Here it is the server's updated document, and the inner it is shadowed; e.g.
                // server ids {1,2} and new ids {2,3} give add [3], remove [1], alter [2].
                val attachmentsToAdd = newDocument.files.minus(it.files) { it.id }
                val attachmentsToRemove = it.files.minus(newDocument.files) { it.id }
                val attachmentsToAlter = newDocument.files.minus(attachmentsToAdd) { it.id }.minus(attachmentsToRemove) { it.id }

                // Additions run first, then deletions, then renames, each in sequence; any error
                // stops the remaining calls and skips the refresh.
                Observable.concat(
                    attachmentsToAdd
                        .map { attachment ->
                            val file = File(Uri.parse(attachment.path).path)
                            apiInteractor.createDocumentAttachment(uid, carId, it.id, attachment.name, file)
                        } +
                            attachmentsToRemove
                                .map { attachment -> apiInteractor.deleteDocumentAttachment(uid, carId, it.id, attachment.id).toObservable() } +
                            attachmentsToAlter
                                .map { attachment -> apiInteractor.updateDocumentAttachment(uid, carId, it.id, attachment.id, attachment.name) }
                )
            }
            .ignoreElements()
            .doOnComplete { fetchDocuments() }
    }

    fun deleteDocument(document: DocumentApiEntity): Completable {
        val uid = spInteractor.getUserEntity().id!!
        return apiInteractor.deleteCarDocument(uid, carId, document.id)
            .doOnComplete { fetchDocuments() }
    }

    // Keeps the elements whose key does not occur among the keys of the other list
    private fun <T, R> List<T>.minus(other: List<T>, comparator: (T) -> R): List<T> {
        // The other list's keys are rebuilt for every element, duplicates in the receiver are
        // kept, and an empty other returns a copy of all elements.
        val result = mutableListOf<T>()
        for (element in this) {
            if (other.map { comparator(it) }.none { it == comparator(element) }) {
                result.add(element)
            }
        }
        return result
    }
}
