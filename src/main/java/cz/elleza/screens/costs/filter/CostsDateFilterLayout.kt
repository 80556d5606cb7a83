/*
 * Builds the costs date filter screen in code with Anko and keeps references to its widgets so
 * other code can wire them up. createViewInternal builds the whole tree in one pass: a scroll
 * container, four selectable presets separated by dividers, a row with two side-by-side custom
 * date panels, a flexible gap and a confirm button. Each lateinit field is assigned only during
 * that construction, so reading any of them before createViewInternal has run throws. The two date
 * value texts start empty and show something only when another class writes to them.
 */
package cz.elleza.screens.costs.filter

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import cz.alrenex.extensions.android.getColor
import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.createDivider
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.resolveThemeDrawable
import cz.elleza.utils.semiboldTypeface
import cz.elleza.views.SelectableItemView
import cz.elleza.views.createSelectableItem

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.button
import org.jetbrains.anko.dimen
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.space
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class CostsDateFilterLayout(parent: ViewGroup) : ViewLayout(parent) {

    lateinit var itemNoFilter: SelectableItemView
    lateinit var itemThisYear: SelectableItemView
    lateinit var itemLastMonth: SelectableItemView
    lateinit var itemCustom: SelectableItemView
    /**
     * The tappable panel around the start date label and value, as opposed to txtCustomDateFrom,
     * which only holds the value; the end date pair below is split the same way.
     */
    lateinit var layoutCustomDateFrom: ViewGroup
    lateinit var txtCustomDateFrom: TextView
    lateinit var layoutCustomDateTo: ViewGroup
    lateinit var txtCustomDateTo: TextView
    lateinit var btnConfirm: Button

    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View =
            with(ankoContext) {
                nestedScrollView {
                    layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
                    // Stretches the child column to at least the viewport height, which the
                    // weighted space below needs to push the button to the bottom on tall screens;
                    // longer content still scrolls.
                    isFillViewport = true
                    verticalLayout {
                        // Each preset spans the full width and is followed by a divider, the last
                        // one included, so the custom date row also gets a line above it.
                        itemNoFilter = createSelectableItem(R.string.common_no_filter).lparams(matchParent, wrapContent)
                        createDivider()
                        itemThisYear = createSelectableItem(R.string.date_filter_this_year).lparams(matchParent, wrapContent)
                        createDivider()
                        itemLastMonth = createSelectableItem(R.string.date_filter_last_month).lparams(matchParent, wrapContent)
                        createDivider()
                        itemCustom = createSelectableItem(R.string.date_filter_custom).lparams(matchParent, wrapContent)
                        createDivider()
                        // LinearLayout defaults to horizontal orientation, so the two date panels
                        // sit side by side.
                        linearLayout {
                            verticalLayout {
                                // The theme's selectable-item background covers the whole panel,
                                // so touch feedback covers the label and value together, not just
                                // the text.
                                background = context.resolveThemeDrawable(R.attr.selectableItemBackground)
                                padding = dimen(R.dimen.default_spacing)

                                textView {
                                    setText(R.string.date_filter_label_custom_date)
                                    textColor = getColor(R.color.text_label, 70)
                                    textSize = 16f
                                    typeface = regularTypeface()
                                }.lparams(matchParent, wrapContent)
                                // No text is set here, so the value stays empty until something
                                // writes to txtCustomDateFrom.
                                textView {
                                    textColor = getColor(R.color.text_value, 50)
                                    textSize = 14f
                                    typeface = semiboldTypeface()
                                }.lparams(matchParent, wrapContent) { bottomMargin = dimen(R.dimen.default_spacing) }.let {
                                    txtCustomDateFrom = it
                                }
                                createDivider()
                            }.let {
                                layoutCustomDateFrom = it
                                // Width 0 with weight 0.5 in both panels splits the row evenly
                                // whatever the text lengths; for example, a 360dp row gives each
                                // panel 180dp.
                                it.lparams(width = 0, weight = 0.5f)
                            }
                            verticalLayout {
                                background = context.resolveThemeDrawable(R.attr.selectableItemBackground)
                                padding = dimen(R.dimen.default_spacing)

                                textView {
                                    setText(R.string.date_filter_label_custom_date_to)
                                    textColor = getColor(R.color.text_label, 70)
                                    textSize = 16f
                                    typeface = regularTypeface()
                                }.lparams(matchParent, wrapContent)
                                textView {
                                    textColor = getColor(R.color.text_value, 50)
                                    textSize = 14f
                                    typeface = semiboldTypeface()
                                }.lparams(matchParent, wrapContent) { bottomMargin = dimen(R.dimen.default_spacing) }.let {
                                    txtCustomDateTo = it
                                }
                                createDivider()
                            }.let {
                                layoutCustomDateTo = it
                                it.lparams(width = 0, weight = 0.5f)
                            }
                        }.lparams(matchParent, wrapContent)
                        // Zero height with weight 1 takes up all leftover vertical space, keeping
                        // the button at the bottom; when the content fills the screen, the space
                        // shrinks to nothing.
                        space().lparams(height = 0, weight = 1f)
                        button(R.string.car_costs_activate_filter) {
                            styleTintedButton()
                        }.lparams(matchParent, wrapContent) {
                            bottomMargin = dimen(R.dimen.default_spacing)
                            horizontalMargin = dimen(R.dimen.default_spacing)
                        }.let {
                            btnConfirm = it
                        }
                    }.lparams(matchParent, wrapContent)
                }
            }
}
