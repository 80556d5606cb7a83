/*
 * Drives the screen for editing a document's name and its attachments. It pairs a Nucleus
 * presenter with a view built by EditDocumentLayout and an Epoxy controller that lists the
 * attachments. Each user action opens a dialog tagged with an integer request code. The result
 * comes back through onTextEntered, onConfirmed or onConfirmResult, which route it to the
 * presenter by that code. The presenter pushes state back through showTitle, showError,
 * showAttachments and onSaved, and those calls rely on the layout that onCreate creates.
 */
package cz.elleza.screens.documents.editdocument

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import cz.elleza.R
import cz.elleza.model.entity.AttachmentApiEntity
import cz.elleza.screens.base.dialog.ConfirmBlurDialog
import cz.elleza.screens.base.dialog.ConfirmDialog
import cz.elleza.screens.base.dialog.IFieldDialogListener
import cz.elleza.screens.base.dialog.StringFieldDialog
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.documents.editdocument.epoxy.AttachmentsEpoxyController
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.sdk21.coroutines.onClick
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

@RequiresPresenter(EditDocumentPresenter::class)
class EditDocumentFragment : BaseNucleusFragment<EditDocumentPresenter>(),
        IEditDocumentView, IFieldDialogListener,
        ConfirmDialog.IConfirmDialogView, ConfirmBlurDialog.ConfirmationListener {

    companion object {}

    lateinit var layout: EditDocumentLayout

    /**
     * Built when the fragment is constructed, but the lambdas only touch presenter when an item is
     * clicked. Rename and delete first record the attachment in the presenter, so the later
     * code-84 text result or code-86 confirmation knows which attachment to act on.
     */
    private val controller = AttachmentsEpoxyController(
            onEditAttachment = { presenter.selectForRename(it); StringFieldDialog.newStringDialog(84, getString(R.string.rename           )  , it.name).show(childFragmentManager, "edit_attachment_name") },
            onDeleteAttachment = { presenter.selectAttachment(it); ConfirmBlurDialog.newInstance(this, getString(R.string.are_you_sure_you_want_to_delete_this_attachment), getString(R.string.delete), getString(R.string.cancel) , 86).show(requireFragmentManager(), "delete_attachment_confirmation") },
            onAddAttachment = {
                val timestamp = DateTimeFormatter.ofPattern("yyyy-MM-dd-HH:mm:ss").format(LocalDateTime.now())
                displayChoosePhotoDialog("$timestamp.jpg", false)
            }
    )

    override fun showTitle(title: String) {
        layout.nameField.value = title
    }

    /**
     * The title is read from the presenter, not from the name field.
     */
    override fun getTitle(): String? = presenter.getTitle()


    /**
     * A null error clears the field's error and does not scroll; any non-null message also scrolls
     * the name field into view.
     */
    override fun showError(err: String?) {
        layout.nameField.setError(err)
        if (err != null) scrollToView(layout.nameField)
    }


    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press while the dialog is open; with no changes, the
        // base class handles it.
        if (presenter.isDocumentChanged()) {
            ConfirmDialog.createWithResId(R.string.leave_without_saving, this, R.string.stay, R.string.leave, 87).show(requireFragmentManager(), ConfirmDialog::class.java.name)
            return true
        } else {
            return super.onBackPressed()
        }
    }


    override fun onConfirmed(requestCode: Int) {
        // ConfirmBlurDialog reports no result value, so its confirmation is treated as a positive
        // result in the same code switch ConfirmDialog uses.
        onConfirmResult(true, requestCode)
    }

    // 85: delete document, 86: delete attachment, 87: leave without saving
    override fun onConfirmResult(result: Boolean, requestCode: Int) {
        when (requestCode) {
            85 -> presenter.onDeleteDocumentClicked()
            86 -> presenter.removeSelectedAttachment()
            // Only code 87 reads the result; a true result saves, and a successful save ends in
            // onSaved finishing the activity.
            87 -> if (result) {
                presenter.saveDocument()
            } else {
                // The changed flag is cleared before the back press is repeated, so onBackPressed
                // passes the isDocumentChanged check instead of showing this dialog again.
                presenter.setDocumentChanged(false)
                activity?.onBackPressed()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is created here because onCreateView and onViewCreated both read the lateinit
        // layout; context!! throws if the fragment is not attached.
        layout = EditDocumentLayout(context!!, controller.adapter)
        // The picker must exist before its saved state is restored on the next line; the presenter
        // is passed for both parameters.
        initPhotoPicker(presenter, presenter)
        // restore photo picker state
        choosePhotoHelper?.onRestoreInstanceState(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.edit_document, menu)

        // The delete action is hidden unless the presenter reports edit mode.
        if (!presenter.isEditMode()) {
            menu.findItem(R.id.action_delete).isVisible = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base class's return value is ignored; the view hierarchy comes from the layout.
        super.onCreateView(inflater, container, savedInstanceState)
        return layout.createView()
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Every handled item returns true; anything else goes to the base implementation.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.action_delete -> {
            ConfirmBlurDialog.newInstance(this, getString(R.string.are_you_sure_you_want_to_delete_this_document), getString(R.string.delete), getString(R.string.cancel) , 85).show(requireFragmentManager(), "delete_document_confirmation")
            true
        }
        R.id.action_save -> {
            presenter.saveDocument()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // save photo picker state
        choosePhotoHelper?.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the field opens a text dialog with code 83, prefilled with the current name; the
        // result reaches onTextEntered.
        layout.nameField.onClick { StringFieldDialog.newStringDialog(83, getString(R.string.edit_document_name), layout.nameField.value).show(childFragmentManager, "edit_document_name") }
        layout.btnSave.onClick { presenter.saveDocument() }
    }

    override fun onSaved() {
        // Finishes the whole activity rather than just removing this fragment.
        activity?.finish()
    }

    override fun onTextEntered(requestId: Int, text: String?) {
        when (requestId) {
            // text!! throws if the dialog delivers null; codes other than 83 and 84 are ignored.
            83 -> presenter.renameDocument(text!!)
            84 -> presenter.renameAttachment(text!!)
        }
    }

    override fun showAttachments(attachments: List<AttachmentApiEntity>) {
        // The controller's adapter is the one the layout's RecyclerView displays.
        controller.attachments = attachments
    }
}
