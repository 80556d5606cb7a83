/*
 * Displays the document list for one car and forwards user actions to DocumentsPresenter, which
 * the RequiresPresenter annotation binds to this fragment. onCreate builds a DocumentsLayout
 * around the epoxy controller's adapter, onCreateView creates its views and wires pull-to-refresh,
 * and onViewCreated wires the add button. The presenter then drives the screen through the
 * IDocumentsView methods, and navigation opens the detail or edit fragment in a new
 * BaseFragmentActivity.
 */
package cz.elleza.screens.documents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import cz.alrenex.extensions.android.visibleOrGone
import cz.elleza.R
import cz.elleza.model.entity.DocumentApiEntity
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.documents.detail.DetailDocumentFragment
import cz.elleza.screens.documents.editdocument.EditDocumentFragment
import cz.elleza.screens.documents.epoxy.DocumentsEpoxyController
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.sdk21.coroutines.onClick

@RequiresPresenter(DocumentsPresenter::class)
class DocumentsFragment : BaseNucleusFragment<DocumentsPresenter>(), IDocumentsView {
    //region Public properties

    override fun getTitle(): String = getString(R.string.title_car_documents)
    //endregion

    //region Public methods
    override fun setRefreshing(refreshing: Boolean) {
        // Only valid after onCreateView, since listRefreshLayout is a lateinit that
        // layout.createView() assigns.
        layout.listRefreshLayout.isRefreshing = refreshing
    }

    override fun showDocuments(documents: List<DocumentApiEntity>) {
        controller.documents = documents
    }

    override fun showEmptyState(show: Boolean) {
        layout.emptyView.visibleOrGone(show)
    }

    override fun showDetail(arguments: Bundle) {
        // context!! throws if the fragment is detached; the target fragment is named by its class
        // name and receives the bundle the presenter built.
        BaseFragmentActivity.startWithArgs(context!!, DetailDocumentFragment::class.java.name, arguments)
    }

    override fun showEdit(arguments: Bundle) {
        BaseFragmentActivity.startWithArgs(context!!, EditDocumentFragment::class.java.name, arguments)
    }
    //endregion

    //region Overridden methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, which calls createView on this layout; the controller
        // already exists here because it is a field initializer.
        layout = DocumentsLayout(context!!, controller.adapter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = layout.createView()

        layout.listRefreshLayout.setOnRefreshListener {
            refreshDocuments()
        }

        return view
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layout.addButton.onClick {
            presenter.openAddDocument()
        }
    }
    //endregion

    //region Private properties
    private lateinit var layout: DocumentsLayout

    /**
     * The click lambda reads presenter only when an item is tapped, so creating the controller
     * during fragment construction does not touch the presenter.
     */
    private val controller = DocumentsEpoxyController {
        presenter.openDocumentDetail(it)
    }
    //endregion

    //region Private methods
    private fun refreshDocuments() {
        presenter.loadDocuments()
    }
    //endregion
}
