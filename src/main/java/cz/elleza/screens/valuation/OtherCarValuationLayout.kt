/*
 * Builds, with Anko, a vertical set of label and value pairs that shows a valuation for another
 * car: mileage beside fuel, engine volume beside year, then the new price and the current price.
 * Each value TextView and each section container is stored in a lateinit field while
 * createViewInternal runs. They can be read only after the view has been created; reading them
 * earlier throws UninitializedPropertyAccessException. The class sets only the fixed labels and
 * the currency caption, and leaves the values empty for the code holding the layout to fill.
 */
package cz.elleza.screens.valuation

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.utils.applyDefaultMargins
import cz.elleza.utils.boldTypeface
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.createSubtitleText
import cz.elleza.utils.createTitleText
import cz.elleza.utils.regularTypeface
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class OtherCarValuationLayout(parent: ViewGroup) : ViewLayout(parent) {

    /**
     * Value views, each created by createSubtitleText or styled inline, and placed under its
     * matching title.
     */
    lateinit var tacho: TextView
    lateinit var fuel: TextView
    lateinit var volume: TextView
    lateinit var year: TextView
    lateinit var newPrice: TextView
    lateinit var currentPrice: TextView

    /**
     * Containers of whole sections, kept so a label and its value can be handled together; the
     * mileage column has no such field.
     */
    lateinit var fuelLayout: ViewGroup
    lateinit var volumeLayout: ViewGroup
    lateinit var yearLayout: ViewGroup
    lateinit var volumeYearLayout: ViewGroup
    lateinit var newPriceLayout: ViewGroup
    lateinit var currentPriceLayout: ViewGroup

    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View {
        with(ankoContext) {
            return verticalLayout {
                layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)

                // Both columns use width 0 with weight 0.5, so the row width is split evenly
                // between them whatever the length of their text.
                linearLayout {

                    verticalLayout {
                        createTitleText(R.string.other_car_valuation_milage)
                                .lparams(width = matchParent, height = WRAP_CONTENT)
                        tacho = createSubtitleText()
                    }.lparams(width = 0, height = WRAP_CONTENT, weight = 0.5f)

                    fuelLayout = verticalLayout {
                        createTitleText(R.string.other_car_valuation_fuel)
                                .lparams(width = matchParent, height = WRAP_CONTENT)
                        fuel = createSubtitleText()
                    }.lparams(width = 0, height = WRAP_CONTENT, weight = 0.5f)
                }.lparams(width = matchParent, height = WRAP_CONTENT) {
                    // Each section block gets a 24dp top margin to separate it from the one above.
                    topMargin = dip(24)
                }.applyDefaultMargins()

                // Unlike the first row, this row is kept as volumeYearLayout, so both of its
                // columns can be reached as one unit.
                volumeYearLayout = linearLayout {
                    volumeLayout = verticalLayout {
                        createTitleText(R.string.other_car_valuation_volume)
                                .lparams(width = matchParent, height = WRAP_CONTENT)
                        volume = createSubtitleText()
                    }.lparams(width = 0, height = WRAP_CONTENT, weight = 0.5f)

                    yearLayout = verticalLayout {
                        createTitleText(R.string.other_car_valuation_year)
                                .lparams(width = matchParent, height = WRAP_CONTENT)
                        year = createSubtitleText()
                    }.lparams(width = 0, height = WRAP_CONTENT, weight = 0.5f)
                }.lparams(width = matchParent, height = WRAP_CONTENT) {
                    topMargin = dip(24)
                }.applyDefaultMargins()

                newPriceLayout = verticalLayout {
                    createTitleText(R.string.other_car_valuation_new_price)
                            .lparams(width = matchParent, height = WRAP_CONTENT)
                    newPrice = createSubtitleText()
                }.lparams(width = matchParent, height = WRAP_CONTENT) {
                    topMargin = dip(24)
                }.applyDefaultMargins()

                currentPriceLayout = verticalLayout() {
                    createTitleText(R.string.other_car_valuation_current_price)
                            .lparams(width = matchParent, height = WRAP_CONTENT)
                    // The current price is styled inline rather than by createSubtitleText: bold
                    // 22sp text with 6dp above it and 8dp below, before the caption.
                    currentPrice = (textView() {
                        typeface = boldTypeface()
                        textColor = colorWithAlpha(R.color.text_primary, 80)
                        textSize = 22f
                    }.lparams(width = matchParent, height = WRAP_CONTENT) {
                        topMargin = dip(6)
                        bottomMargin = dip(8)
                    })
                    // A fixed 12sp caption under the price shows the other_car_valuation_currency
                    // text; it is not kept in a field.
                    textView() {
                        typeface = regularTypeface()
                        textColor = colorWithAlpha(R.color.text_primary, 60)
                        textSize = 12f
                        setText(R.string.other_car_valuation_currency)
                    }
                }.lparams(width = matchParent, height = WRAP_CONTENT) {
                    // verticalMargin sets both the top and bottom margins to 24dp, so this last
                    // section is also spaced from the bottom of the layout, unlike the sections
                    // above that set only topMargin.
                    verticalMargin = dip(24)
                }.applyDefaultMargins()
            }
        }
    }
}
