/*
 * Builds one page for each CostStatsScreen from a new CarCostStatsLayout and fills it from that
 * screen's stats. Each amount is formatted with its currency, and "-" stands where a value is
 * missing. Pages are never reused. getItemPosition returns POSITION_NONE, so after setScreens the
 * pager destroys and rebuilds every page. A page without stats asks the listener for them and
 * shows dashes until a new list of screens arrives.
 */
package cz.elleza.screens.costs.dashboard

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import cz.alrenex.extensions.android.visibleOrGone
import cz.elleza.model.entity.CostType
import cz.elleza.utils.formatPrice

/**
 * Pages of cost statistics, one per cost type. A page whose stats are not loaded yet asks
 * [loadListener] for them; every new list of screens rebuilds the pages.
 */
class CostStatsPagerAdapter(private val loadListener: CostStatsLoadListener, private val context: Context) : PagerAdapter() {

    interface CostStatsLoadListener {
        fun loadCostStats(costTypeId: String?)
    }

    private var screens: List<CostStatsScreen> = emptyList()

    fun setScreens(screens: List<CostStatsScreen>) {
        this.screens = screens
        notifyDataSetChanged()
    }

    override fun getCount() = screens.size

    override fun getPageTitle(position: Int): CharSequence = context.getString(screens[position].pagerItemName)

    /**
     * The page object is the view itself, as returned by instantiateItem.
     */
    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun getItemPosition(obj: Any) = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val screen = screens[position]
        val layout = CarCostStatsLayout(container)
        val view = layout.createView()
        container.addView(view)

        layout.txtCostType.text = screen.costTypeName
        // the expense column shows except on the income page, the balance column on all costs and income
        layout.layoutBalanceExpense.visibleOrGone(screen.typeId != CostType.TYPE_INCOME)
        layout.layoutBalanceIncome.visibleOrGone(screen.typeId == null || screen.typeId == CostType.TYPE_INCOME)

        val stats = screen.costStats
        // The request goes out on each build of a page that has no stats yet. The values appear
        // only when setScreens later brings a list that has them.
        if (stats == null) loadListener.loadCostStats(screen.typeId)
        val currency = stats?.currency
        val balance = stats?.balance
        layout.txtBalanceExpense.text = balance?.expense.formatPrice(currency, "-")
        // On the all-costs page (typeId null) this column shows income minus expense, counting a
        // missing part as 0. For example, income 500 and expense 1200 show -700. Every other page
        // shows its plain income.
        layout.txtBalanceIncome.text = (if (screen.typeId == null && balance != null) (balance.income ?: 0f) - (balance.expense ?: 0f)
                else balance?.income).formatPrice(currency, "-")
        layout.txtAverageCostPerDay.text = stats?.avgCost?.perDay.formatPrice(currency, "-")
        layout.txtAverageCostPerMonth.text = stats?.avgCost?.perMonth.formatPrice(currency, "-")
        layout.txtAverageCostPerYear.text = stats?.avgCost?.perYear.formatPrice(currency, "-")
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Removes the view that instantiateItem added, which is also the page object.
        container.removeView(obj as View)
    }
}
