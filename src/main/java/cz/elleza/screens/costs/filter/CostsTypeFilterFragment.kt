/*
 * Hosts the cost type filter list and returns the chosen filter to the fragment that opened it.
 * The presenter pushes data through setCostTypesCategories into the controller. Taps in the list
 * go to presenter.onFilterSelected, and the presenter answers through selectFilter. The controller
 * is built in onCreate because onCreateView hands its adapter to the layout. The layout must exist
 * before onViewCreated adds the divider to its list.
 */
package cz.elleza.screens.costs.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import cz.alrenex.extensions.android.colorWithOpacity
import cz.elleza.R
import cz.elleza.model.entity.CarCostsTypeFilter
import cz.elleza.model.entity.CostType
import cz.elleza.model.entity.CostTypeCategory
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip

@RequiresPresenter(CostsTypeFilterPresenter::class)
class CostsTypeFilterFragment : BaseNucleusFragment<CostsTypeFilterPresenter>(), ICostsTypeFilterView {

    companion object {}

    lateinit var layout: CostsTypeFilterLayout

    override fun getTitle() = getString(R.string.screen_title_costs_type_filter)

    lateinit var filtersController: CostsTypeFilterController

    override fun setCostTypesCategories(types: List<CostType>, categories: List<CostTypeCategory>, selection: CarCostsTypeFilter?) {
        filtersController.setData(types, categories, selection)
    }

    override fun selectFilter(filter: CarCostsTypeFilter?) {
        val intent = Intent()
        // A null filter leaves the intent without the "filter" extra, and the receiver reads that
        // as no filter.
        filter?.let { intent.putExtra("filter", it) }
        // The result is delivered straight to the target fragment with its request code. If no
        // target fragment is set, nothing receives it, but the screen still closes.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        activity?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val noFiltersString = getString(R.string.costs_type_filter_all)
        filtersController = CostsTypeFilterController(noFiltersString) { filter ->
            presenter.onFilterSelected(filter)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // container is asserted non-null, so inflating this fragment without a parent ViewGroup
        // throws.
        layout = CostsTypeFilterLayout(container!!, filtersController.adapter)
        return layout.createView()
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Draws a 1dp divider in the divider colour at opacity 10 between rows.
        layout.list.addItemDecoration(HorizontalDividerItemDecoration.Builder(context)
            .color(colorWithOpacity(R.color.divider, 10))
            .size(requireActivity().dip(1))
            .marginProvider(object : HorizontalDividerItemDecoration.MarginProvider {

                override fun dividerLeftMargin(position: Int, parent: RecyclerView): Int {
                    return requireActivity().dimen(R.dimen.divider_margin)
                }

                override fun dividerRightMargin(position: Int, parent: RecyclerView): Int {
                    // Positions outside the adapter's range skip the model lookup and fall back to
                    // the standard margin.
                    if (position in 0 until filtersController.adapter.itemCount) {
                        val item = filtersController.adapter.getModelAtPosition(position)
                        // A CostFilterTypeModel row whose isCompact is false gets a 38dp right
                        // margin. Every other row uses divider_margin.
                        if (item is CostFilterTypeModel && !item.isCompact) {
                            return requireActivity().dip(38)
                        }
                    }
                    return requireActivity().dimen(R.dimen.divider_margin)

                }
            })
            .build())
    }
}
