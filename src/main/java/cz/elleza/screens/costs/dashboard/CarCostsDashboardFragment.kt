/*
 * Drives the costs dashboard screen by forwarding user actions to CarCostsDashboardPresenter and
 * rendering whatever the presenter pushes back through ICarCostsDashboardView. The pager adapter
 * is created in onCreate and handed to the layout in onCreateView. Click handlers are wired in
 * onViewCreated, so the layout must already exist. The list, edit and date-filter screens replace
 * this fragment and name it as their target. A picked filter comes back through onActivityResult
 * with request code 1, and onCostsScreenResult triggers a refresh of the stat pages.
 */
package cz.elleza.screens.costs.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import cz.alrenex.extensions.android.colorWithOpacity
import cz.alrenex.extensions.android.withTargetFragment
import cz.elleza.R
import cz.elleza.model.entity.CarAverageConsumption
import cz.elleza.model.entity.CarCostsDateFilter
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.costs.CostsScreenResult
import cz.elleza.screens.costs.CostsScreenResultListener
import cz.elleza.screens.costs.edit.CarCostsEditFragment
import cz.elleza.screens.costs.edit.CarCostsEditPresenter
import cz.elleza.screens.costs.filter.CostsDateFilterFragment
import cz.elleza.screens.costs.filter.CostsDateFilterPresenter
import cz.elleza.screens.costs.list.CarCostsListFragment
import cz.elleza.screens.costs.list.CarCostsListPresenter
import cz.elleza.utils.getDateFilterLabel
import cz.elleza.utils.formatFloatWithUnit
import cz.elleza.utils.formatPrice
import cz.elleza.utils.currencySymbol

import nucleus5.factory.RequiresPresenter

import org.jetbrains.anko.sdk21.coroutines.onClick
import org.jetbrains.anko.textColor

@RequiresPresenter(CarCostsDashboardPresenter::class)
class CarCostsDashboardFragment : BaseNucleusFragment<CarCostsDashboardPresenter>(), ICarCostsDashboardView, CostsScreenResultListener {

    companion object {}

    private lateinit var layout: CarCostsDashboardLayout
    private lateinit var costsPagesAdapter: CostStatsPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter lives as long as the fragment, not the view, so a recreated view gets the
        // same adapter and its screens.
        costsPagesAdapter = CostStatsPagerAdapter(presenter, requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // A null container throws NullPointerException here. The adapter from onCreate must
        // already be set.
        layout = CarCostsDashboardLayout(container!!, costsPagesAdapter)
        return layout.createView()
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)

        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each click only notifies the presenter, which decides whether to open a screen or change
        // state.
        layout.txtDateFilter.onClick {
            presenter.onPickDateFilter()
        }

        layout.layoutCostsList.onClick {
            presenter.onShowCostsList()
        }

        layout.btnNewCost.onClick {
            presenter.onAddCost()
        }
    }

    override fun getTitle() = getString(R.string.navigation_costs)

    override fun setDateFilter(filter: CarCostsDateFilter?) {
        // A null filter is labelled as CarCostsDateFilter.NoFilter rather than left blank.
        layout.txtDateFilter.text = getDateFilterLabel(filter ?: CarCostsDateFilter.NoFilter)
    }

    override fun showCostStats(stats: List<CostStatsScreen>) {
        costsPagesAdapter.setScreens(stats)
    }

    override fun showAverageConsumption(consumption: CarAverageConsumption, currency: String?) {
        layout.txtConsumptionFuel.text = consumption.fuel.formatFloatWithUnit("L", "-", 2)
        // The colour is chosen from the raw value, so a null fuel figure gets the faint colour
        // next to its fallback text.
        layout.txtConsumptionFuel.applyValueColor(consumption.fuel)

        layout.txtConsumptionMoneyTitle.text = getString(R.string.board_cost_per_100km_title, currency.currencySymbol)

        layout.txtConsumptionMoneyValue.text = consumption.money.formatPrice(currency, "-", 2)
        layout.txtConsumptionMoneyValue.applyValueColor(consumption.money)
    }

    // missing values are shown with a fainter text color
    fun TextView.applyValueColor(value: Any?) {
        // A present value uses opacity 60, while null uses 16; for example, fuel 5.3 gets 60 and a
        // missing fuel gets 16.
        textColor = colorWithOpacity(R.color.text_value, if (value != null) 60 else 16)
    }

    override fun openCarDetail(carId: Int) {
        // Request code 0 is not handled in onActivityResult, which reacts only to code 1.
        fragmentActivity.replaceFragment(CarCostsListFragment().apply { arguments = CarCostsListPresenter.createArguments(carId) }.withTargetFragment(this, 0))
    }

    override fun openCarEdit(carId: Int) {
        fragmentActivity.replaceFragment(CarCostsEditFragment().apply { arguments = CarCostsEditPresenter.createArguments(carId) }.withTargetFragment(this, 0))
    }

    override fun showCurrentFilter(currentFilter: CarCostsDateFilter?) {
        // Request code 1 is the one onActivityResult checks for when reading back the chosen
        // filter.
        fragmentActivity.replaceFragment(CostsDateFilterFragment().apply { arguments = CostsDateFilterPresenter.createArguments(currentFilter) }.withTargetFragment(this, 1))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled pick, another request code or a missing Intent is ignored, and the current
        // filter stays.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            // The result must carry a "filter" parcelable, and its absence throws
            // NullPointerException via !!.
            val carCostsDateFilter = data.getParcelableExtra<CarCostsDateFilter>("filter")!!
            presenter.setDateFilter(carCostsDateFilter)
        }
    }

    override fun onCostsScreenResult(result: CostsScreenResult) {
        // The result's content is not inspected, so any result leads to a full refresh of the stat
        // screens.
        presenter.refreshScreens()
    }
}
