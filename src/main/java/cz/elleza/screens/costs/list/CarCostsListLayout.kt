/*
 * Builds, with Anko, the screen for a list of car costs. A coordinator layout holds a vertical
 * column and a floating add button. The column has a white filter bar above a list area. The list
 * area stacks an empty-state text under a swipe-to-refresh recycler view. The recycler view uses
 * the adapter passed to the constructor. Each view that callers need is stored in a lateinit field
 * while createViewInternal runs, so reading a field before then throws
 * UninitializedPropertyAccessException.
 */
package cz.elleza.screens.costs.list

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import cz.alrenex.extensions.android.colorOf
import cz.alrenex.extensions.android.colorWithOpacity
import cz.alrenex.extensions.android.drawableStart
import cz.alrenex.extensions.android.visibleOrGone
import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.utils.regularTypeface

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.design.floatingActionButton
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.support.v4.swipeRefreshLayout

/**
 * The adapter is only attached to the recycler view; this class never reads or changes its data.
 */
class CarCostsListLayout(
    parent: ViewGroup,
    private val costsAdapter: RecyclerView.Adapter<*>
) : ViewLayout(parent) {

    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View = with(ankoContext) {

        coordinatorLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)

            verticalLayout {

                backgroundColor = colorOf(R.color.backgroundColor)

                linearLayout {

                    horizontalPadding = dimen(R.dimen.grid)
                    // This 8dp padding adds to the 12dp vertical padding inside each filter text,
                    // so the bar's height comes mostly from the texts.
                    verticalPadding = dip(8)
                    backgroundResource = R.color.white

                    // Width 0 with weight 1 gives the date filter all the width left after the
                    // filters text and its 8dp left margin.
                    txtDateFilter = textView {
                        // The arrow is set as the background, not as a compound drawable like the
                        // clock, so it is drawn across the whole view behind the text.
                        backgroundResource = R.drawable.iconArrowDown

                        textColor = colorWithOpacity(R.color.backgroundColor, 60)

                        textSize = 14f
                        typeface = regularTypeface()
                        drawableStart(R.drawable.iconClock)
                        compoundDrawablePadding = dip(12)
                        verticalPadding = dip(12)
                        horizontalPadding = dimen(R.dimen.grid)

                    }.lparams(width = 0, height = wrapContent, weight = 1f)

                    txtOtherFilters = textView(R.string.filters) {

                        textColor = colorWithOpacity(R.color.backgroundColor, 60)

                        textSize = 14f
                        typeface = regularTypeface()
                        drawableStart(R.drawable.iconFilter)
                        compoundDrawablePadding = dip(12)
                        verticalPadding = dip(12)
                        horizontalPadding = dimen(R.dimen.grid)

                    }.lparams(width = wrapContent, height = wrapContent) {
                        leftMargin = dip(8)
                    }

                }.lparams(width = matchParent, height = wrapContent)

                // Height 0 with weight 1 lets this frame fill the column below the filter bar.
                frameLayout {

                    // This text is added before the refresh layout, so the list is drawn over it.
                    // It starts gone, and nothing here shows it again, so the code that owns this
                    // layout must toggle it when the list is empty.
                    txtEmpty = textView(R.string.car_costs_empty_list) {

                        textColor = colorWithOpacity(R.color.textColorPrimary, 70)

                        textSize = 14f
                        typeface = regularTypeface()

                        visibleOrGone(false)
                        gravity = Gravity.CENTER

                    }.lparams(width = dip(250), height = wrapContent) {
                        gravity = Gravity.CENTER
                    }

                    listRefreshLayout = swipeRefreshLayout {

                        list = recyclerView {
                            // The standard android.R.id.list id lets other code find the list by
                            // that id.
                            id = android.R.id.list
                            clipToPadding = false
                            layoutManager = LinearLayoutManager(context)
                            adapter = costsAdapter
                            // A fixed size holds because the list fills its match-parent refresh
                            // layout, so adapter changes need not trigger a new layout pass.
                            setHasFixedSize(true)
                            // Each divider is 1dp tall and inset from both sides by the grid
                            // dimension.
                            addItemDecoration(
                                HorizontalDividerItemDecoration.Builder(context)
                                    .color(colorWithOpacity(R.color.white, 14))
                                    .margin(dimen(R.dimen.grid))
                                    .size(dip(1))
                                    .build()
                            )
                        }
                    }.lparams(width = matchParent, height = matchParent)

                }.lparams(width = matchParent, height = 0, weight = 1f)

            }.lparams(width = matchParent, height = matchParent)

            // The field is typed as ImageButton, which FloatingActionButton extends.
            btnNewCost = floatingActionButton {
                setImageResource(R.drawable.iconAdd)

                backgroundTintList = ColorStateList.valueOf(colorOf(R.color.accentColor))
                size = FloatingActionButton.SIZE_AUTO
            }.lparams(width = wrapContent, height = wrapContent) {
                margin = dimen(R.dimen.grid)
                // In the coordinator layout, this gravity pins the button to the bottom end
                // corner, above the list.
                gravity = Gravity.END or Gravity.BOTTOM
            }

        }
    }

    lateinit var txtDateFilter: TextView

    lateinit var txtOtherFilters: TextView

    lateinit var list: RecyclerView

    lateinit var listRefreshLayout: SwipeRefreshLayout

    lateinit var txtEmpty: TextView

    lateinit var btnNewCost: ImageButton

}
