/*
 * Shows the cost list and sends user actions to the presenter: reaching the end of the list,
 * pull-to-refresh, the two filter buttons and the add button. The presenter drives the screen back
 * through the ICarCostsListView methods, which feed the Epoxy controller and the filter bar. The
 * filter, edit and detail screens replace this one and have it set as their target fragment.
 * Filter choices come back through onActivityResult, keyed by request code. The adapter observer
 * is registered in onViewCreated and removed in onDestroyView, so it follows the view's lifecycle
 * while the controller lives as long as the fragment.
 */
package cz.elleza.screens.costs.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.alrenex.extensions.android.visibleOrGone
import cz.alrenex.extensions.android.withTargetFragment
import cz.elleza.R
import cz.elleza.model.entity.CarCost
import cz.elleza.model.entity.CarCostsDateFilter
import cz.elleza.model.entity.CarCostsTypeFilter
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.costs.CostsScreenResult
import cz.elleza.screens.costs.CostsScreenResultListener
import cz.elleza.screens.costs.detail.CarCostsDetailFragment
import cz.elleza.screens.costs.detail.CarCostsDetailPresenter
import cz.elleza.screens.costs.edit.CarCostsEditFragment
import cz.elleza.screens.costs.edit.CarCostsEditPresenter
import cz.elleza.screens.costs.filter.CostsDateFilterFragment
import cz.elleza.screens.costs.filter.CostsDateFilterPresenter
import cz.elleza.screens.costs.filter.CostsTypeFilterFragment
import cz.elleza.screens.costs.filter.CostsTypeFilterPresenter
import cz.elleza.utils.getDateFilterLabel
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.sdk21.coroutines.onClick

@RequiresPresenter(CarCostsListPresenter::class)
class CarCostsListFragment : BaseNucleusFragment<CarCostsListPresenter>(),
        ICarCostsListView, CostsScreenResultListener {

    override fun getTitle(): String = getString(R.string.title_costs)

    lateinit var layout: CarCostsListLayout

    /**
     * Rows whose cost has no id open nothing.
     */
    private val controller = CarCostsListController {
        it.id?.let { openDetailFragment(it) }
    }

    /**
     * Only inserts that start at position 0 scroll the list back to the top; rows added further
     * down leave the scroll position as it is.
     */
    private val scrollToTopObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (positionStart == 0) {
                layout.list.layoutManager?.scrollToPosition(0)
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // A new layout is made each time the view is created, while the controller and its adapter
        // are reused.
        layout = CarCostsListLayout(container!!, controller.adapter)
        return layout.createView()
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // scroll list to top on data change
        controller.adapter.registerAdapterDataObserver(scrollToTopObserver)

        // setup scroll listener
        layout.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager: LinearLayoutManager =
                        layout.list.layoutManager as LinearLayoutManager
                val visibleItemCount: Int = layoutManager.childCount
                val firstVisiblePosition: Int = layoutManager.findFirstVisibleItemPosition()
                val totalCount: Int = layoutManager.itemCount

                // An empty adapter never triggers loading.
                if (totalCount < 1) return
                // The list counts as scrolled to the end when the first visible position plus the
                // visible count reaches the item count: 5 visible rows starting at position 15 of
                // 20 give 20 >= 20. The item count includes the progress row while it is shown,
                // and loading still requires presenter.canLoadMore().
                val scrolledToEnd: Boolean = visibleItemCount + firstVisiblePosition >= totalCount
                if (presenter.canLoadMore() && scrolledToEnd) {
                    presenter.loadItems()
                }
            }
        })

        // setup swipe-to-refresh
        layout.listRefreshLayout.setOnRefreshListener { presenter.refresh() }

        // clicks
        layout.txtDateFilter.onClick { presenter.onPickDateFilter() }
        layout.txtOtherFilters.onClick { presenter.onPickTypeFilter() }
        layout.btnNewCost.onClick { presenter.onAddCostClicked() }
    }

    override fun onDestroyView() {
        // Unregistering here prevents a second registration of the same observer when the view is
        // recreated, since the controller outlives the view.
        controller.adapter.unregisterAdapterDataObserver(scrollToTopObserver)
        super.onDestroyView()
    }

    override fun showCosts(costs: List<CarCost>, translations: CarCostsListPresenter.CostTypesTranslations) {
        controller.costs = costs
        controller.translations = translations
        // The empty text depends only on the passed list, so it shows for an empty list even while
        // loading.
        layout.txtEmpty.visibleOrGone(costs.isEmpty())
    }

    override fun showFilters(dateFilter: CarCostsDateFilter, typeFilterActive: Boolean) {
        layout.txtDateFilter.text = getDateFilterLabel(dateFilter)
        // An active type filter gets the highlighted background; otherwise the background is
        // removed entirely.
        if (typeFilterActive)
            layout.txtOtherFilters.backgroundResource = R.drawable.bg_filter_active
        else
            layout.txtOtherFilters.background = null
    }

    override fun showDateFilter(currentFilter: CarCostsDateFilter) {
        // The current filter goes in as arguments, and the request code lets onActivityResult tell
        // the date result apart from the type result.
        fragmentActivity.replaceFragment(CostsDateFilterFragment()
                .apply {
                    arguments = CostsDateFilterPresenter.createArguments(currentFilter)
                }.withTargetFragment(this, FRAG_REQ_DATE_FILTER))
    }

    override fun showTypeFilter(currentFilter: CarCostsTypeFilter) {
        fragmentActivity.replaceFragment(CostsTypeFilterFragment()
                .apply {
                    arguments = CostsTypeFilterPresenter.createArguments(currentFilter)
                }.withTargetFragment(this, FRAG_REQ_TYPE_FILTER))
    }

    override fun showLoading(loading: Boolean) {
        controller.loading = loading
    }

    override fun showRefreshing(isVisible: Boolean) {
        layout.listRefreshLayout.isRefreshing = isVisible
    }

    override fun openCostForm(carId: Int) {
        fragmentActivity.replaceFragment(CarCostsEditFragment()
                .apply {
                    arguments = CarCostsEditPresenter.createArguments(carId)
                }.withTargetFragment(this, FRAG_REQ_FORM))
    }

    private fun openDetailFragment(costId: Int) {
        fragmentActivity.replaceFragment(CarCostsDetailFragment()
                .apply {
                    arguments = CarCostsDetailPresenter.createArguments(costId)
                }.withTargetFragment(this, FRAG_REQ_OPEN_DETAIL))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the date and type filter request codes are handled; other results are ignored here.
        if (requestCode == FRAG_REQ_DATE_FILTER) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val newFilter = data.getParcelableExtra<CarCostsDateFilter>(
                        "filter")
                presenter.setDateFilter(newFilter!!)
            }
        } else if (requestCode == FRAG_REQ_TYPE_FILTER) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val newFilter = data.getParcelableExtra<CarCostsTypeFilter>(
                        "filter")
                // A missing type filter extra is treated as a filter with both values null.
                presenter.setTypeFilter(newFilter ?: CarCostsTypeFilter(null, null))
            }
        }
    }

    /** CostsScreenResultListener */
    override fun onCostsScreenResult(result: CostsScreenResult) {
        // Any result from a costs screen reloads the list, whatever its value.
        presenter.reload()
    }

    /**
     * When the presenter has a reload pending, the target fragment is told the costs were edited
     * before normal back handling runs.
     */
    override fun onBackPressed(): Boolean {
        // propagate the change to the target fragment
        if (presenter.reloadRequested) {
            (targetFragment as? CostsScreenResultListener)
                    ?.onCostsScreenResult(CostsScreenResult.EDITED)
        }
        return super.onBackPressed()
    }

    companion object {
        private const val FRAG_REQ_DATE_FILTER = 1
        private const val FRAG_REQ_TYPE_FILTER = 2
        private const val FRAG_REQ_FORM = 0
        private const val FRAG_REQ_OPEN_DETAIL = 0
    }
}
