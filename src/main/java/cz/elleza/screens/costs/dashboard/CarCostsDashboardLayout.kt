/*
 * Builds the car costs dashboard view tree with the Anko DSL inside a coordinator layout. A fixed
 * header with a date filter and a tab strip sits above a scrolling column that holds a stats
 * pager, a costs list row and a consumption summary, and a floating add button is anchored over
 * that column. The class only creates views. It keeps the ones a caller must fill or listen to in
 * lateinit fields, which are assigned only while createViewInternal runs, so reading them earlier
 * throws. The tab strip takes its pages and titles from the adapter passed in.
 */
package cz.elleza.screens.costs.dashboard

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout

import cz.alrenex.extensions.android.colorOf
import cz.alrenex.extensions.android.colorWithOpacity
import cz.alrenex.extensions.android.drawableStart
import cz.elleza.utils.resolveThemeDrawable
import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.utils.addIconColumn
import cz.elleza.utils.addIconValueText
import cz.elleza.utils.addTitle
import cz.elleza.utils.addValueText
import cz.elleza.utils.createColorStateList
import cz.elleza.utils.createDivider
import cz.elleza.utils.getStringRes
import cz.elleza.utils.regularTypeface

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.design.floatingActionButton
import org.jetbrains.anko.design.tabLayout
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.support.v4.viewPager

/**
 * tabsAdapter is stored only to be set on pagerStats; the same adapter then drives both the pages
 * and the tab titles.
 */
class CarCostsDashboardLayout(
        parent: ViewGroup,
        private val tabsAdapter: PagerAdapter
) : ViewLayout(parent) {

    /**
     * The layout only shows this text view; its text and any click handling come from outside.
     */
    lateinit var txtDateFilter: TextView

    lateinit var pagerStats: ViewPager

    lateinit var layoutCostsList: ViewGroup

    /**
     * These three text views start without values and are filled by whoever owns this layout.
     */
    lateinit var txtConsumptionFuel: TextView
    lateinit var txtConsumptionMoneyTitle: TextView
    lateinit var txtConsumptionMoneyValue: TextView

    lateinit var btnNewCost: ImageButton

    /**
     * The order of steps matters: the tab layout is created first, but it can be linked only after
     * the pager exists and already has its adapter.
     */
    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View = ankoContext.coordinatorLayout {
        layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)

        verticalLayout {

            // Background header
            frameLayout {
                horizontalPadding = dimen(R.dimen.content_margin)
                verticalPadding = dip(8)

                backgroundResource = R.color.header_background

                // Date filter
                txtDateFilter = textView {
                    backgroundResource = R.drawable.bg_date_filter

                    textColor = colorWithOpacity(R.color.header_text, 60)
                    textSize = 14f
                    typeface = regularTypeface()

                    drawableStart(R.drawable.ic_date_filter)
                    compoundDrawablePadding = dip(12)
                    verticalPadding = dip(12)
                    horizontalPadding = dimen(R.dimen.content_margin)
                }.lparams(width = matchParent)
            }.lparams(width = matchParent)

            // Tabs of the stats pager
            val tabs = tabLayout {
                backgroundResource = R.color.header_background

                setTabTextColors(createColorStateList(
                        normalColor = colorWithOpacity(R.color.header_text, 60),
                        selectedColor = colorOf(R.color.header_text)
                ))
                // Scrollable mode lets the tabs keep their natural width and scroll sideways
                // instead of being squeezed when the adapter has many pages.
                tabMode = TabLayout.MODE_SCROLLABLE

            }.lparams(width = matchParent)

            // This view gets height 0 with weight 1, so it fills the space left below the header
            // and tabs. Those two stay fixed while only this part scrolls.
            nestedScrollView {
                // The floating button finds its anchor through this id, so removing or changing it
                // breaks the button's placement.
                id = R.id.scroll_content

                verticalLayout {

                    // Stats area
                    pagerStats = viewPager {
                        // A view needs an id to save and restore its state, so without this id the
                        // pager would not come back to its current page.
                        id = R.id.pager_stats

                        adapter = tabsAdapter
                    }.lparams(width = matchParent, height = dip(272))
                    // This links the tabs to the pager, so the tabs are filled from the adapter
                    // and selection stays in sync both ways. It must come after the adapter is set
                    // above.
                    tabs.setupWithViewPager(pagerStats)

                    // Costs list row
                    layoutCostsList = linearLayout {
                        gravity = Gravity.CENTER_VERTICAL
                        horizontalPadding = dimen(R.dimen.content_margin)

                        background = context.resolveThemeDrawable(R.attr.rowBackground)

                        // Width 0 with weight 1 makes the title take all the free width, which
                        // pushes the icon to the end of the row.
                        textView(R.string.costs_list_title) {
                            textColor = colorWithOpacity(R.color.section_title_text, 70)
                            textSize = 15f
                            typeface = regularTypeface()
                        }.lparams(width = 0, weight = 1f) {
                            horizontalMargin = dip(22)
                        }
                        imageView(R.drawable.ic_costs_list)

                    }.lparams(width = matchParent)

                    createDivider()

                    // Consumption summary
                    verticalLayout {
                        backgroundResource = R.color.section_background
                        horizontalPadding = dimen(R.dimen.content_margin)

                        addTitle(R.string.costs_consumption_title)

                        linearLayout {
                            // The lambda stores the text view that addIconColumn passes to it, so
                            // the caller can later write the fuel value into it.
                            addIconColumn(getStringRes(R.string.costs_consumption_fuel), R.drawable.ic_consumption_fuel) {
                                txtConsumptionFuel = it
                            }

                            // This column takes whatever width is left in the row beside the fuel
                            // column.
                            verticalLayout {
                                txtConsumptionMoneyTitle = addValueText()
                                txtConsumptionMoneyValue = addIconValueText(R.drawable.ic_consumption_money)
                            }.lparams(width = 0, weight = 1f)

                        }.lparams(width = matchParent) {
                            topMargin = dip(24)
                            bottomMargin = dip(32)
                        }
                    }

                    createDivider()

                }.lparams(width = matchParent)

            }.lparams(width = matchParent, height = 0, weight = 1f)

        }.lparams(width = matchParent, height = matchParent)

        // The button is a direct child of the coordinator layout rather than of the column, so it
        // floats above the scrolling content.
        btnNewCost = floatingActionButton {
            setImageResource(R.drawable.ic_add)
            backgroundTintList = ColorStateList.valueOf(colorOf(R.color.fab_background))
            // SIZE_AUTO lets the button pick its normal or mini size from the screen size, not a
            // fixed size.
            size = FloatingActionButton.SIZE_AUTO

        }.lparams {
            margin = dimen(R.dimen.content_margin)
            anchorId = R.id.scroll_content
            // The button is pinned to the bottom end corner of the scroll view, and the margin
            // keeps it away from the edges.
            anchorGravity = Gravity.BOTTOM or Gravity.END
        }

    }
}
