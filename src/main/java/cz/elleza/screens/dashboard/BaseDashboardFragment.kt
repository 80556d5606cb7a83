/*
 * Provides the shared list screen for dashboard fragments: a subclass supplies the adapter,
 * onCreateView wraps it in a DashboardLayout, and onViewCreated then connects the list to the
 * presenter. Inserts at the top scroll the list back to the start, scrolling to the end asks for
 * more items, and pull-to-refresh calls reload.
 */
package cz.elleza.screens.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import cz.elleza.R
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(BaseDashboardPresenter::class)
abstract class BaseDashboardFragment<P : BaseDashboardPresenter<*>> : BaseNucleusFragment<P>(), IBaseDashboardView {

    companion object {}

    abstract val adapter : RecyclerView.Adapter<EpoxyViewHolder>

    lateinit var layout: DashboardLayout

    override fun showSaveError(text: String?) {
        showInfoDialog(text ?: getString(R.string.stringId2131886270))
    }

    /**
     * The spinner follows loading both ways, but hideProgress runs only when loading ends, and
     * starting to load never shows that progress.
     */
    override fun showLoading(loading: Boolean) {
        layout.listRefreshLayout.isRefreshing = loading
        if (!loading) {
            hideProgress()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        layout = DashboardLayout(container!!, adapter)
        return layout.createView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An insert at position 0, including the first fill of an empty adapter, scrolls back so
        // the new top items are visible.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) {
                    layout.list.layoutManager?.scrollToPosition(0)
                }
            }
        })

        layout.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = layout.list.layoutManager as LinearLayoutManager
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val totalItemCount = layoutManager.itemCount
                val visibleCount = layoutManager.childCount

                if (totalItemCount < 1) return
                // Example: with 20 items, the first visible at index 15 and 5 on screen, 15 + 5 >=
                // 20 requests more. This check runs on every scroll step while the end is in view,
                // so canLoadMore alone gates repeat calls.
                if (presenter.canLoadMore && firstVisibleItem + visibleCount >= totalItemCount) {
                    presenter.loadItems()
                }
            }
        })

        layout.listRefreshLayout.setOnRefreshListener() { presenter.reload() }

    }
}
