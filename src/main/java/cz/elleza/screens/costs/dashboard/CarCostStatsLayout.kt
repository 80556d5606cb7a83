/*
 * Builds one scrollable statistics page: a title, an expense/balance row of icon columns, a
 * divider, an average-costs title, a row of three per-day/month/year columns and a closing
 * divider. The TextViews and column containers are captured into lateinit fields while the tree is
 * built, so the caller fills in values only after createViewInternal has run. Reading any field
 * earlier throws UninitializedPropertyAccessException.
 */
package cz.elleza.screens.costs.dashboard

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.utils.addIconColumn
import cz.elleza.utils.addTitledWeightedColumn
import cz.elleza.utils.addValueText
import cz.elleza.utils.createTitleText
import cz.elleza.utils.getStringRes
import cz.elleza.utils.createDivider

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.support.v4.nestedScrollView

class CarCostStatsLayout(parent: ViewGroup) : ViewLayout(parent) {

    lateinit var txtCostType: TextView
    lateinit var layoutBalanceExpense: ViewGroup
    lateinit var txtBalanceExpense: TextView
    lateinit var layoutBalanceIncome: ViewGroup
    lateinit var txtBalanceIncome: TextView
    lateinit var txtAvgCostsTitle: TextView
    lateinit var txtAverageCostPerDay: TextView
    lateinit var txtAverageCostPerMonth: TextView
    lateinit var txtAverageCostPerYear: TextView

    /**
     * The scroll view matches the parent in both directions, so a page taller than the screen
     * scrolls instead of being clipped.
     */
    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View = ankoContext.nestedScrollView {
        layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
        verticalPadding = dimen(R.dimen.cost_stats_padding)

        verticalLayout {

            // type
            txtCostType = createTitleText(R.string.cost_type_all)

            // revenue, expense
            linearLayout {
                // The helper hands its value TextView to the lambda, while its return value (the
                // whole column container) is kept separately in layoutBalanceExpense.
                layoutBalanceExpense = addIconColumn(getStringRes(R.string.board_cost_expense), R.drawable.ic_expense) {
                    txtBalanceExpense = it
                }
                layoutBalanceIncome = addIconColumn(getStringRes(R.string.board_cost_balance), R.drawable.ic_balance) { txtBalanceIncome = it }
            }.lparams(width = matchParent) {
                // Margins are in dip so spacing scales with screen density; the averages row below
                // uses the same 22/24 values for a matching rhythm.
                topMargin = dip(22)
                bottomMargin = dip(24)
            }

            createDivider()

            // average costs
            txtAvgCostsTitle = addValueText(R.string.board_cost_average_title)

            linearLayout {
                // The three weights add up to 1.0 (0.25 + 0.35 + 0.4), and the share grows from
                // day to year.
                addTitledWeightedColumn(getStringRes(R.string.board_cost_per_day), 0.25f) { txtAverageCostPerDay = it }
                addTitledWeightedColumn(getStringRes(R.string.board_cost_per_month), 0.35f) { txtAverageCostPerMonth = it }
                addTitledWeightedColumn(getStringRes(R.string.board_cost_per_year), 0.4f) { txtAverageCostPerYear = it }
            }.lparams(width = matchParent) {
                topMargin = dip(22)
                bottomMargin = dip(24)
            }

            createDivider()

        }
    }
}
