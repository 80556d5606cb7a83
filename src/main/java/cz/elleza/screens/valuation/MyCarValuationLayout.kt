/*
 * Builds the car valuation screen's view tree in code with the Anko DSL and keeps the views a
 * caller needs to fill as lateinit fields. createViewInternal nests, inside a scroll view, a
 * header with manufacturer logo, name and variant, then the current price block, a two-column new
 * and buy price row, the odometer block and a price history chart, separated by 1dp dividers.
 * Extension helpers give caption, value, divider and bold title text views a shared style.
 * applyDefaultMargin edits layout params that already exist, so each call comes after lparams.
 * Every lateinit field is assigned only while createViewInternal runs, so reading one earlier
 * throws UninitializedPropertyAccessException.
 */
package cz.elleza.screens.valuation

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.utils.boldTypeface
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.semiboldTypeface
import cz.elleza.utils.setVisible
import cz.elleza.views.FutureValueChartView
import de.hdodenhof.circleimageview.CircleImageView
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.custom.customView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.space
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

class MyCarValuationLayout(parent: ViewGroup) : ViewLayout(parent) {
    /**
     * Root vertical layout of all content. It gets setVisible(false) when created, so showing the
     * content is left to whoever holds this field.
     */
    lateinit var container: View
    lateinit var viewManufacturerLogo: FrameLayout
    lateinit var imgManufacturerLogo: CircleImageView
    lateinit var txtCarName: TextView
    lateinit var txtCarVariant: TextView
    lateinit var txtCurrentPriceTitle: TextView
    lateinit var txtCurrentPrice: TextView
    lateinit var txtNewPrice: TextView
    /**
     * Wraps the buy price caption together with txtBuyPrice, so both can be handled as one view.
     */
    lateinit var buyPriceLayout: View
    lateinit var txtBuyPrice: TextView
    lateinit var txtTachoTitle: TextView
    lateinit var txtTachoKm: TextView
    /**
     * Groups the top divider, the price history title, the chart and the bottom divider under one
     * view.
     */
    lateinit var containerPricesChart: View
    lateinit var pricesChart: FutureValueChartView

    /**
     * Returns the NestedScrollView as the root. Each field is assigned as its view is built, in
     * top-to-bottom screen order.
     */
    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View {
        return with(ankoContext) {

            nestedScrollView {
                backgroundColor = getColorFromRes(R.color.screen_background)

                container = verticalLayout {
                    setVisible(false)

                    // CAR LOGO
                    linearLayout {
                        verticalPadding = dip(32)
                        horizontalPadding = dimen(R.dimen.default_margin)
                        backgroundResource = R.color.header_background

                        viewManufacturerLogo = frameLayout {
                            padding = dip(4)
                            backgroundResource = R.drawable.logo_background

                            // A theme of 0 adds no theme override, so the image view inherits the
                            // logo frame's context.
                            imgManufacturerLogo = ankoView({ CircleImageView(it) }, 0) {
                            }.lparams(matchParent, matchParent) {
                                gravity = Gravity.CENTER_VERTICAL
                            }
                        }.lparams(dip(56), dip(56)) {
                            // The frame is 56dp square with 4dp padding on all sides, so the
                            // circular image inside fills 56 - 2×4 = 48dp.
                            gravity = Gravity.CENTER_VERTICAL
                            rightMargin = dimen(R.dimen.default_margin)
                        }

                        // Width 0 with weight 1 gives this text column whatever width the 56dp
                        // logo and its right margin leave. Ellipsize END then cuts long names and
                        // variants at the end.
                        verticalLayout {
                            txtCarName = textView {
                                typeface = boldTypeface()
                                textColor = getColorFromRes(R.color.text_primary)
                                textSize = 22f
                                ellipsize = TextUtils.TruncateAt.END
                            }.lparams(matchParent, wrapContent)

                            txtCarVariant = textView {
                                typeface = semiboldTypeface()
                                textColor = colorWithAlpha(R.color.text_secondary, 87)
                                textSize = 14f
                                ellipsize = TextUtils.TruncateAt.END
                            }.lparams(matchParent, wrapContent)
                        }.lparams(0, wrapContent, 1f) {
                            gravity = Gravity.CENTER_VERTICAL
                        }
                    }.lparams(matchParent, wrapContent)
                    // END CAR LOGO

                    createDivider()

                    // CURRENT PRICE
                    txtCurrentPriceTitle = createCaptionView(R.string.valuation_my_car_current_price_title).lparams(
                        matchParent,
                        wrapContent
                    ) {
                        // createCaptionView attaches no layout params, so the caller adds them
                        // here. applyDefaultMargin then adds the horizontal inset to those params.
                        topMargin = dip(20)
                    }.apply { applyDefaultMargin() }

                    txtCurrentPrice = textView {
                            typeface = semiboldTypeface()
                            textColor = colorWithAlpha(R.color.text_secondary, 80)
                            textSize = 22f
                        }.lparams(matchParent, wrapContent) {
                            topMargin = dip(8)
                        }.apply { applyDefaultMargin() }

                    textView(R.string.valuation_my_car_price_dealer) {
                            textColor = colorWithAlpha(R.color.text_secondary, 50)
                            textSize = 12f
                            typeface = regularTypeface()
                        }.lparams(wrapContent, wrapContent) {
                            // verticalMargin puts 20dp both above and below the dealer note.
                            verticalMargin = dip(20)
                        }.apply { applyDefaultMargin() }

                    // Unlike the full-width divider under the header, this divider is inset by the
                    // default margin on both sides.
                    createDivider().apply { applyDefaultMargin() }
                    // END CURRENT PRICE


                    // NEW AND BUY PRICE
                    linearLayout {

                        // Both columns have width 0 and weight 0.5, so they split the row's width
                        // equally.
                        verticalLayout {
                            createCaptionView(R.string.valuation_my_car_new_price_title).lparams(matchParent, wrapContent)
                            txtNewPrice = createValueText()
                        }.lparams(0, wrapContent, 0.5f)

                        buyPriceLayout = verticalLayout {
                            createCaptionView(R.string.valuation_my_car_buy_price_title).lparams(matchParent, wrapContent)
                            txtBuyPrice = createValueText()
                        }.lparams(0, wrapContent, 0.5f)

                    }.lparams(matchParent, wrapContent) {
                        topMargin = dimen(R.dimen.default_margin)
                    }.apply { applyDefaultMargin() }
                    // END NEW AND BUY PRICE

                    // TACHO
                    txtTachoTitle = createCaptionView(R.string.car_detail_car_attributes_kilometers_on_clock).lparams(
                        matchParent,
                        wrapContent
                    ) {
                        topMargin = dimen(R.dimen.default_margin)
                    }.apply { applyDefaultMargin() }

                    // createValueText already attached its layout params, so applyDefaultMargin
                    // can add the horizontal margin right away.
                    txtTachoKm = createValueText().apply { applyDefaultMargin() }
                    // END TACHO

                    space()
                        .lparams(wrapContent, dip(20))

                    // PRICE HISTORY
                    containerPricesChart = verticalLayout {
                        // The section's own divider is inset, but the closing createDivider below
                        // stays full width.
                        createDivider().apply { applyDefaultMargin() }

                        createDefaultBoldTextView(R.string.car_detail_car_price_history)
                            .lparams(matchParent, wrapContent) {
                                topMargin = dimen(R.dimen.default_margin)
                            }
                            .apply { applyDefaultMargin() }

                        // The chart has a fixed height of 223dp and takes the full width.
                        pricesChart = customView<FutureValueChartView> {
                        }.lparams(matchParent, dip(223)) {
                            topMargin = dip(20)
                        }

                        createDivider()

                    }.lparams(matchParent, wrapContent)
                    // END PRICE HISTORY
                }.lparams(matchParent, wrapContent) // CONTAINER
            }

        }
    }

    /**
     * Attaches its own layout params with a 6dp top margin, so callers can store the returned
     * TextView directly or chain applyDefaultMargin onto it.
     */
    fun _LinearLayout.createValueText(): TextView {
        return textView {
            typeface = semiboldTypeface()
            textColor = colorWithAlpha(R.color.text_secondary, 60)
            textSize = 18f
        }.lparams(matchParent, wrapContent) {
            topMargin = dip(6)
        }
    }

    /**
     * Takes a string resource id, which setText(Int) resolves, and shows it upper-cased through
     * setAllCaps. Layout params are left to the caller, who may chain lparams on the result.
     */
    fun _LinearLayout.createCaptionView(title: Int): TextView {
        return textView {
            typeface = regularTypeface()
            textColor = colorWithAlpha(R.color.text_primary, 80)
            textSize = 12f
            setAllCaps(true)
            setText(title)
        }
    }

    /**
     * A plain view 1dp high and as wide as its parent, filled with a translucent primary text
     * color.
     */
    fun _LinearLayout.createDivider(): View {
        return view {
            backgroundColor = colorWithAlpha(R.color.text_primary, 13)
        }.lparams(matchParent, dip(1))
    }

    /**
     * Used only for the price history heading. It shares the header car name's bold 22sp style and
     * end ellipsis.
     */
    private fun _LinearLayout.createDefaultBoldTextView(text: Int): TextView {
        return textView(text) {
            typeface = boldTypeface()
            textColor = getColorFromRes(R.color.text_primary)
            textSize = 22f
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * If the view's layout params are null or are not MarginLayoutParams, the as? cast yields null
     * and nothing changes. Otherwise the default margin is set on both the left and the right. The
     * receiver is returned so the call can end a chain.
     */
    fun <T: View> T.applyDefaultMargin(): T {
        return apply {
            (this.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.horizontalMargin = dimen(R.dimen.default_margin)
            }
        }
    }

}
