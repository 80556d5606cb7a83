/*
 * Shows a paged news feed of dashboard items driven by NewsPresenter. onCreateView must run first,
 * because it builds the Epoxy controller and NewsLayout that the view callbacks and the
 * onViewCreated listeners rely on. Scrolling to the end asks the presenter for the next page, and
 * swipe-to-refresh asks it to reload. The presenter answers through the INewsView methods, which
 * forward the items and the loading flag to the controller.
 */
package cz.elleza.screens.dashboard.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import cz.elleza.R
import cz.elleza.model.entity.DashboardItem
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.dashboard.articles.ArticleDetailFragment
import cz.elleza.screens.dashboard.articles.ArticleDetailPresenter
import cz.elleza.screens.dashboard.epoxy.DashboardEpoxyController
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.bundleOf

@RequiresPresenter(NewsPresenter::class)
class NewsFragment : BaseNucleusFragment<NewsPresenter>(), INewsView {

    lateinit var controller: DashboardEpoxyController
    lateinit var layout: NewsLayout

    override fun getTitle(): String = getString(R.string.news)


    companion object {
        val className = NewsFragment::class.java.name
    }

    override fun showRefreshing(show: Boolean) {
        layout.listRefreshLayout.isRefreshing = show
        // Stopping the refresh spinner also hides the base fragment's progress, so every finished
        // load clears both.
        if (!show) hideProgress()
    }

    override fun showLoading(show: Boolean) {
        controller.loading = show
    }

    override fun showDashboardItems(items: List<DashboardItem>) {
        controller.dashboardItems = items
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The second callback opens ArticleDetailFragment in a new BaseFragmentActivity, passing
        // the clicked item's data id as the article id. The third callback finishes the hosting
        // activity.
        controller = DashboardEpoxyController(
                {},
                { item ->
                    BaseFragmentActivity.startWithArgs(context!!, ArticleDetailFragment::class.java.name, bundleOf(ArticleDetailPresenter.ARG_ARTICLE_ID to item.data.id))
                },
                { activity?.finish() })
        controller.showBackAtBottom = true
        // container is asserted non-null, so this throws if the fragment is given no parent view
        // group.
        layout = NewsLayout(container!!, controller.adapter)
        return layout.createView()
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.show()
        actionBar?.setDisplayShowHomeEnabled(true)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //scroll to top
        controller.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Only ranges starting at position 0 are acted on.
                if (positionStart == 0) {
                    val layoutManager = layout.list.layoutManager
                    layoutManager?.scrollToPosition(0)
                }
            }
        })

        //reached end of list
        layout.list.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                val manager = layout.list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager

                val visibleItemCount: Int = manager.childCount
                val totalItemCount: Int = manager.itemCount
                val firstVisibleItem = manager.findFirstVisibleItemPosition()

                // An empty list gives nothing to page from, so no load starts.
                if (totalItemCount < 1) {
                    return
                }

                // Loads once visibleItemCount plus firstVisibleItem reaches totalItemCount, for
                // example 5 plus 15 against 20. isCanLoadMore stays false while a request runs, so
                // repeated scroll events don't start duplicate loads.
                if (presenter.isCanLoadMore() && (visibleItemCount + firstVisibleItem) >= totalItemCount) {
                    presenter.loadItems()
                }
            }
        })

        layout.listRefreshLayout.setOnRefreshListener { presenter.reload() }
    }
}
