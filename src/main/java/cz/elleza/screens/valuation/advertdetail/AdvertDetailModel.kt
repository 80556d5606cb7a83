/*
 * Shows one advert's details as an Epoxy list item: odometer and fuel, engine volume and year, new
 * and advert prices, advert date, and an optional preview button. createLayout returns a Layout
 * whose createViewInternal builds the view tree with Anko and stores each row, half and value view
 * in lateinit fields. bindLayout then fills those views from advert and shows or hides each row
 * and each half separately. The view must be built before bindLayout runs, and advert and
 * onPreviewClick must both be assigned first, or reading a lateinit field throws
 * UninitializedPropertyAccessException.
 */
package cz.elleza.screens.valuation.advertdetail

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import cz.elleza.R
import cz.elleza.model.entity.Advert
import cz.elleza.screens.base.epoxy.EpoxyViewLayoutModel
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.formatDate
import cz.elleza.utils.formatKilometers
import cz.elleza.utils.formatIntegerPrice
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.semiboldTypeface
import cz.elleza.utils.setVisible
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.button
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.sdk21.coroutines.onClick
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.wrapContent

open class AdvertDetailModel : EpoxyViewLayoutModel<AdvertDetailModel.Layout>() {

    /**
     * Must be set before bindLayout runs; the preview click lambda also reads this at click time,
     * so a click uses whichever advert is assigned then.
     */
    lateinit var advert: Advert
    /**
     * Receives the non-empty screenshot URL when the preview button is tapped.
     */
    lateinit var onPreviewClick: (url: String) -> Unit

    override fun bindLayout(layout: Layout) {
        // A paired row is shown when at least one of its two halves has data, and each half is
        // then toggled on its own; the same pattern repeats for the volume/year and price rows
        // below.
        layout.tachoFuelLayout.setVisible(advert.tachoKm != null || !advert.fuel.isNullOrEmpty())
        layout.tachoLayout.setVisible(advert.tachoKm != null)
        layout.fuelLayout.setVisible(!advert.fuel.isNullOrEmpty())
        // Text is written even when the half is hidden, so a null value just leaves the view
        // without meaningful text.
        layout.tacho.text = advert.tachoKm?.formatKilometers()
        layout.fuel.text = advert.fuel?.capitalize()

        layout.volumeYearLayout.setVisible(advert.volumeCcm != null || !advert.productionDate.isNullOrEmpty())
        layout.volumeLayout.setVisible(advert.volumeCcm != null)
        layout.yearLayout.setVisible(!advert.productionDate.isNullOrEmpty())
        // Falls back to "?" when volumeCcm is null, though that half is hidden in that case; for
        // 1968 the resource string is formatted with "1968".
        layout.volume.text = layout.volume.context.getString(R.string.detail_screen_engine, advert.volumeCcm?.toString() ?: "?")
        // Takes the first four characters, e.g. "2015-03-01" gives "2015"; this needs a non-empty
        // productionDate of at least four characters, since substring throws on a shorter one.
        layout.year.text = advert.productionDate?.substring(0, 4)

        layout.newAdvertPriceLayout.setVisible(advert.priceNew != null || advert.priceAdvert != null)
        layout.newPriceLayout.setVisible(advert.priceNew != null)
        layout.advertPriceLayout.setVisible(advert.priceAdvert != null)
        // formatIntegerPrice is called on a nullable receiver, so null prices reach it directly;
        // both prices use the advert's single currency.
        layout.newPrice.text = advert.priceNew.formatIntegerPrice(advert.currency)
        layout.advertPrice.text = advert.priceAdvert.formatIntegerPrice(advert.currency)
        layout.advertDateLayout.setVisible(advert.advertDate != null)
        layout.advertDate.text = advert.advertDate.formatDate()
        // The button is hidden for a null or empty URL, and a click handler is attached only when
        // a URL exists.
        layout.previewButton.setVisible(!advert.screenshotUrl.isNullOrEmpty())
        if (!advert.screenshotUrl.isNullOrEmpty()) {
            layout.previewButton.onClick { onPreviewClick(advert.screenshotUrl!!) }
        }
    }

    /**
     * Each call builds a fresh Layout; no view is reused here.
     */
    override fun createLayout(parent: ViewGroup): Layout {
        return Layout(parent)
    }

    /**
     * Holds references to the views that bindLayout writes; every field is assigned inside
     * createViewInternal.
     */
    class Layout(parent: ViewGroup) : ViewLayout(parent) {

        lateinit var tachoFuelLayout: ViewGroup
        lateinit var tachoLayout: ViewGroup
        lateinit var fuelLayout: ViewGroup
        lateinit var tacho: TextView
        lateinit var fuel: TextView

        lateinit var volumeYearLayout: ViewGroup
        lateinit var volumeLayout: ViewGroup
        lateinit var yearLayout: ViewGroup
        lateinit var volume: TextView
        lateinit var year: TextView

        lateinit var newAdvertPriceLayout: ViewGroup
        lateinit var newPriceLayout: ViewGroup
        lateinit var advertPriceLayout: ViewGroup
        lateinit var newPrice: TextView
        lateinit var advertPrice: TextView

        lateinit var advertDateLayout: ViewGroup
        lateinit var advertDate: TextView

        lateinit var previewButton: Button

        override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View = with(ankoContext) {
            verticalLayout {
                layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
                // Each paired row is a horizontal LinearLayout with two children of width 0 and
                // weight 0.5, so the halves share the row width by weight.
                tachoFuelLayout = linearLayout {
                    verticalLayout {
                        // The inner layout is captured through this so bindLayout can hide one
                        // half without touching its sibling.
                        tachoLayout = this
                        createLabel(R.string.detail_screen_tacho).lparams(width = matchParent)
                        tacho = createValue()
                    }.lparams(width = 0, height = wrapContent, weight = 0.5f)

                    verticalLayout {
                        fuelLayout = this
                        createLabel(R.string.detail_screen_fuel).lparams(width = matchParent)
                        fuel = createValue()
                    }.lparams(width = 0, height = wrapContent, weight = 0.5f)
                }.lparams(matchParent, wrapContent) {
                    topMargin = dip(24)
                }.applyDefaultMargin()

                volumeYearLayout = linearLayout {
                    verticalLayout {
                        volumeLayout = this
                        createLabel(R.string.detail_screen_volume).lparams(width = matchParent)
                        volume = createValue()
                    }.lparams(width = 0, height = wrapContent, weight = 0.5f)

                    verticalLayout {
                        yearLayout = this
                        createLabel(R.string.detail_screen_year).lparams(width = matchParent)
                        year = createValue()
                    }.lparams(width = 0, height = wrapContent, weight = 0.5f)
                }.lparams(matchParent, wrapContent) {
                    topMargin = dip(24)
                }.applyDefaultMargin()

                newAdvertPriceLayout = linearLayout {
                    verticalLayout {
                        newPriceLayout = this
                        createLabel(R.string.summary_screen_new_price).lparams(width = matchParent)
                        newPrice = createValue()
                    }.lparams(width = 0, height = wrapContent, weight = 0.5f)

                    verticalLayout {
                        advertPriceLayout = this
                        createLabel(R.string.summary_screen_advert_price).lparams(width = matchParent)
                        advertPrice = createValue()
                    }.lparams(width = 0, height = wrapContent, weight = 0.5f)
                }.lparams(matchParent, wrapContent) {
                    topMargin = dip(24)
                }.applyDefaultMargin()

                // The advert date has no partner, so it gets its own full-width column instead of
                // a paired row.
                advertDateLayout = verticalLayout {
                    createLabel(R.string.summary_screen_advert_date).lparams(width = matchParent)
                    advertDate = createValue()
                }.lparams(matchParent, wrapContent) {
                    topMargin = dip(24)
                }.applyDefaultMargin()

                // The button takes the full width and shows a fixed label; its click handler is
                // attached later in bindLayout.
                previewButton = button {
                    styleTintedButton()
                    horizontalPadding = dimen(R.dimen.margin)
                    setText(R.string.summary_screen_preview)
                }.lparams(matchParent, wrapContent) {
                    verticalMargin = dip(32)
                }.applyDefaultMargin()
            }
        }

        /**
         * Builds a small, all-caps caption; the caller sets its layout params.
         */
        fun _LinearLayout.createLabel(titleRes: Int) =
                textView {
                    typeface = this@textView.regularTypeface()
                    textColor = this@textView.colorWithAlpha(R.color.textPrimary, 80)
                    textSize = 12f
                    isAllCaps = true
                    setText(titleRes)
                }

        /**
         * Builds the value text view and applies its own layout params with a 6dp top margin,
         * returning the text view so it can be stored directly.
         */
        fun _LinearLayout.createValue() =
                textView {
                    typeface = this@textView.semiboldTypeface()
                    textColor = this@textView.colorWithAlpha(R.color.textSecondary, 60)
                    textSize = 18f
                }.lparams(width = matchParent, height = wrapContent) {
                    topMargin = dip(6)
                }

        /**
         * Sets a uniform margin from R.dimen.margin only when the view's params support margins;
         * otherwise the view is returned unchanged, which allows chaining after lparams.
         */
        fun <T : View> T.applyDefaultMargin(): T {
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                (this.layoutParams as ViewGroup.MarginLayoutParams).margin = dimen(R.dimen.margin)
            }

            return this
        }
    }
}
