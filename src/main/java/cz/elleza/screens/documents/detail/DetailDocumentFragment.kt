/*
 * Shows one document's attachments in a pull-to-refresh list and sends the user's actions to
 * DetailDocumentPresenter, while the overridden view methods below let it update the screen or
 * navigate. The attachments controller exists from construction, so onCreate can pass its adapter
 * into the layout. onCreateView then builds the view tree that showRefreshing relies on. The edit
 * menu item and image taps only notify the presenter; leaving the screen happens through
 * navigateToEdit and openImageGallery.
 */
package cz.elleza.screens.documents.detail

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
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.documents.editdocument.EditDocumentFragment
import cz.elleza.screens.documents.editdocument.epoxy.AttachmentsEpoxyController
import cz.elleza.screens.gallery.GalleryActivity
import cz.elleza.utils.shareImageFromUrl

import org.jetbrains.anko.startActivity

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(DetailDocumentPresenter::class)
class DetailDocumentFragment: BaseNucleusFragment<DetailDocumentPresenter>(), IDetailDocumentView {

    private lateinit var layout: DetailDocumentLayout

    override fun getTitle(): String = presenter.documentName()

    /**
     * Runs at construction, before onCreate, so the adapter is ready when the layout is built; the
     * first callback reports a tapped image to the presenter, the second shares it from its path
     * under its name.
     */
    private val attachmentsController = AttachmentsEpoxyController(
        { attachment -> presenter.onImageClick(attachment) },
        { attachment -> context!!.shareImageFromUrl(attachment.path, attachment.name) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is created here and not in onCreateView, so the lateinit field is set before
        // onCreateView calls createView on it.
        layout = DetailDocumentLayout(context!!, attachmentsController.adapter)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_detail_document, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return layout.createView().apply {
            layout.listRefreshLayout.setOnRefreshListener { presenter.loadDocument() }
        }
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Consumes the edit item by returning true; every other item goes to the superclass.
        return when (item.itemId) {
            R.id.action_edit -> {
                presenter.onEditButtonClick()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun showTitle(title: String) {
        setTitle(title)
    }

    override fun showRefreshing(refreshing: Boolean) {
        // Touches the lateinit listRefreshLayout, which exists only after createView has run in
        // onCreateView; an earlier call throws.
        layout.listRefreshLayout.isRefreshing = refreshing
    }

    override fun showAttachments(attachmentList: List<AttachmentApiEntity>) {
        // The list goes to the controller that owns the adapter the RecyclerView was given, not to
        // the view directly.
        attachmentsController.attachments = attachmentList
    }

    override fun navigateToEdit(args: Bundle) {
        (activity as? BaseFragmentActivity)?.apply {
            // The safe cast makes this a no-op when the host activity is not a
            // BaseFragmentActivity.
            replaceFragmentByClass(EditDocumentFragment().apply { arguments = args }, true)
        }
    }

    override fun openImageGallery(selectedImage: String?, images: List<String?>) {
        // Anko puts each pair into the intent as an extra, so these keys must match the ones
        // GalleryActivity reads.
        context!!.startActivity<GalleryActivity>(
            "selected_image" to selectedImage,
            "images" to images,
            "load_from_url" to true
        )
    }
}
