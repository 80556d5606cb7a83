/*
 * Keeps an editable copy of a car document in a BehaviorSubject, seeds it from bundle arguments in
 * initWithBundle, and writes it back in onSave. Each edit (renaming, adding, removing or renaming
 * attachments) pushes a new copied entity into the subject. Every emission after the seed marks
 * the document changed and redraws the view's title and attachment list. Saving or deleting sends
 * the current subject value to the repository off the main thread. initWithBundle must run before
 * any edit method, because those read the subject value with !!.
 */
package cz.elleza.screens.documents.editdocument

import android.app.Application
import android.net.Uri
import android.os.Bundle

import cz.alrenex.choosephoto.OnPhotoCopyingListener
import cz.alrenex.choosephoto.OnPhotoPickedListener
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.R
import cz.elleza.model.entity.AttachmentApiEntity
import cz.elleza.model.entity.DocumentApiEntity
import cz.elleza.model.repository.DocumentsRepository
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.utils.ImageUtils
import cz.elleza.utils.getOptionalInt
import cz.elleza.utils.putOptionalInt

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.jetbrains.anko.bundleOf

class EditDocumentPresenter : BaseRxPresenter<IEditDocumentView>(), OnPhotoPickedListener,
        OnPhotoCopyingListener {

    /**
     * Both builders use the keys read back in initWithBundle; a new document gets id -1, an empty
     * name, no files and the current time for both dates.
     */
    companion object {

        /**
         * Returns bundle arguments for add new document procedure
         */
        fun newDocumentArgs(carId: Int): Bundle =
                bundleOf(
                        "car_id_key" to carId,
                        "document_key" to DocumentApiEntity(-1, "", carId, Date(), Date(), listOf()),
                        "is_edit_mode_key" to false
                )

        /**
         * Returns bundle arguments for edit document procedure
         */
        fun editDocumentArgs(carId: Int, document: DocumentApiEntity): Bundle =
                bundleOf(
                        "car_id_key" to carId,
                        "document_key" to document,
                        "is_edit_mode_key" to true
                )
    }

    @Inject lateinit var ctx: Application
    @Inject lateinit var documentsRepository: DocumentsRepository

    private var editMode = false

    private var carId = -1

    private lateinit var document: DocumentApiEntity
    /**
     * Holds the working copy of the document; the document field keeps only the argument it was
     * seeded from.
     */
    private val documentSubject = BehaviorSubject.create<DocumentApiEntity>()

    private var documentChanged = false

    /**
     * Id of the attachment chosen by selectAttachment or selectForRename; null when none is
     * chosen, and kept across saved state.
     */
    private var attachmentId: Int? = null

    fun isDocumentChanged(): Boolean = documentChanged

    /**
     * Returns title corresponding to mode (adding/editing document)
     */
    fun getTitle(): String = if (editMode) ctx.getString(R.string.edit_document)
    else ctx.getString(R.string.create_document)

    fun isEditMode(): Boolean = editMode

    /**
     * Changes document name
     */
    fun renameDocument(name: String) {
        // Throws if the subject has no value yet, i.e. before initWithBundle.
        var actual = documentSubject.value!!
        documentSubject.onNext(actual.copy(name = name))
    }

    /**
     * Adds new file as attachment to document
     */
    fun addFile(file: File) {
        var actual = documentSubject.value!!

        documentSubject.onNext(actual.copy(
                files = actual.files.toMutableList().apply {
                    // The attachment id comes from the file's hashCode and its URL from the file
                    // URI; the owner id is the current document's, which is -1 for a new one.
                    add(AttachmentApiEntity(file.hashCode(), file.name, Uri.fromFile(file).toString(), actual.id))
                }
        ))
    }

    /**
     * Sets attachment as 'selected' by user
     */
    fun selectAttachment(attachment: AttachmentApiEntity) {
        attachmentId = attachment.id
    }

    /**
     * Removes selected attachment from document
     */
    fun removeSelectedAttachment() {
        var actual = documentSubject.value!!
        // first throws if attachmentId is null or matches no file, so an attachment must be
        // selected before this call.
        actual.files.first { it.id == attachmentId }.apply attachment@{
            attachmentId = null

            documentSubject.onNext(actual.copy(
                    files = actual.files.toMutableList().apply {
                        // Removes the first element equal to the found attachment from a fresh
                        // list, leaving the previous entity unchanged.
                        remove(this@attachment)
                    }
            ))
        }
    }

    /**
     * Marks attachment as selected and ready for renaming
     */
    fun selectForRename(attachment: AttachmentApiEntity) {
        attachmentId = attachment.id
    }

    /**
     * Renames attachment's name
     */
    fun renameAttachment(newName: String) {
        var actual = documentSubject.value!!
        // The renamed copy replaces the entry with the same id at its index, e.g. files [A(5),
        // B(7)] with attachmentId 7 and name "x" become [A(5), B(7, "x")].
        actual.files.first { it.id == attachmentId }.copy(name = newName).apply renamed@{
            attachmentId = null
            documentSubject.onNext(actual.copy(
                    files = actual.files.toMutableList().apply {
                        set(this.indexOfFirst { it.id == this@renamed.id }, this@renamed)
                    }
            ))
        }
    }

    fun saveDocument() = onSaveDocumentClicked()

    /**
     * Saves updated or newly added document
     */
    fun onSaveDocumentClicked() {
        // Progress is shown before the request starts; the result handlers run on the main thread.
        onViewReady { it.showProgress() }

        (if (editMode) {
            // Edit mode updates the existing document; otherwise the working copy is added as a
            // new one.
            documentsRepository.updateDocument(documentSubject.value!!)
        } else {
            documentsRepository.addDocument(documentSubject.value!!)
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onViewReady {
                        EditDocumentPresenterOnSaveDocumentClickedClosure2x1(this, it)
                    }
                }, EditDocumentPresenterOnSaveDocumentClickedClosure3(this))
    }

    /**
     * Deletes existing document
     */
    fun onDeleteDocumentClicked() {
        onViewReady { it.showProgress() }

        // Deletes the current working copy; success hides progress and calls onSaved, and failures
        // go to resolveErrors.
        documentsRepository.deleteDocument(documentSubject.value!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onViewReady {
                        it.hideProgress()
                        it.onSaved()
                    }
                }, this::resolveErrors)
    }

    /**
     * A null observable is ignored; only the first file is taken, compressed with ImageUtils on an
     * IO thread, and added as an attachment on the main thread.
     */
    override fun onPhotoPicked(fileObservable: Observable<File>?) {
        fileObservable
                ?.take(1)
                ?.subscribeOnIO()
                ?.observeOn(Schedulers.io())
                ?.map { ImageUtils.compressToFile(it, 2160, ctx) }
                ?.observeOnMainThread()
                ?.subscribe({
                    addFile(it)
                }, {
                    // A failed pick or compression is logged and reported through an info dialog.
                    it.printStackTrace()
                    onViewReady {
                        it.showInfoDialog(R.string.unable_of_select_file_title)
                    }
                })
    }

    /**
     * Logs the error, then hands it to the closure together with the view once the view is ready.
     */
    internal fun resolveErrors(t: Throwable) {
        t.printStackTrace()
        onViewReady {
            EditDocumentPresenterResolveErrorsClosure(t, this@EditDocumentPresenter).invoke(this, it)
        }
    }

    override fun photoCopying(isCopying: Boolean) {
        // When copying starts, the view update waits for a 500 ms timer; when copying ends, it
        // runs at once.
        if (isCopying) {
            Observable.timer(500L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        onViewReady {
                            EditDocumentPresenterPhotoCopyingClosure1x1(this, it)
                        }
                    }, {
                        EditDocumentPresenterPhotoCopyingClosure2(it)
                    })
        } else {
            onViewReady {
                EditDocumentPresenterPhotoCopyingClosure3(this, it)
            }
        }
    }

    fun setDocumentChanged(h: Boolean) {
        documentChanged = h
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)

        carId = arguments.getInt("car_id_key")
        editMode = arguments.getBoolean("is_edit_mode_key")
        // The !! requires document_key in the arguments, which both companion builders provide.
        document = arguments.getParcelable<DocumentApiEntity>("document_key")!!
        attachmentId = arguments.getOptionalInt("attachment_id_key")

        // Injection has to happen before ctx or documentsRepository are used.
        App.getDocumentComponentForCar(carId).injectEditDocumentPresenter(this)

        // The seed is emitted before the skip(1) subscription, which drops the value the
        // BehaviorSubject replays to it, so only later edits set the changed flag.
        documentSubject.onNext(document)
        documentSubject.skip(1).subscribe {
            setDocumentChanged(true)
        }

        // Each emission of the document, the seed included, redraws the title and attachment list
        // on the main thread.
        pairWithView(documentSubject).observeOnMainThread()
                .subscribe({ (view, entity) ->
                    view.view?.showTitle(entity.name)
                    view.view?.showAttachments(entity.files)
                }, {
                    it.printStackTrace()
                })
    }

    override fun onSave(state: Bundle) {
        super.onSave(state)

        state.run {
            putInt("car_id_key", carId)
            putBoolean("is_edit_mode_key", editMode)
            // Falls back to the initial document if the subject has no value.
            putParcelable("document_key", documentSubject.value ?: document)
            putOptionalInt("attachment_id_key", attachmentId)
        }
    }
}
