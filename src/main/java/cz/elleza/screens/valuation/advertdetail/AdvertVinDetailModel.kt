/*
 * Builds and binds one Epoxy row showing an advert's odometer reading, price, advert date and an
 * optional screenshot button. Layout creates the views in code with Anko and keeps them in
 * lateinit fields. bindLayout then fills those fields from advert, so advert and onPreviewClick
 * must be set before binding.
 */
package cz.elleza.screens.valuation.advertdetail

import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import cz.elleza.R
import cz.elleza.model.entity.Advert
import cz.elleza.screens.base.epoxy.EpoxyViewLayoutModel
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.applyDefaultMargins
import cz.elleza.utils.createSubtitleText
import cz.elleza.utils.createTitleText
import cz.elleza.utils.formatDate
import cz.elleza.utils.formatKilometers
import cz.elleza.utils.formatIntegerPrice
import cz.elleza.utils.setVisible
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.button
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.sdk21.coroutines.onClick
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.wrapContent

open class AdvertVinDetailModel : EpoxyViewLayoutModel<AdvertVinDetailModel.Layout>() {

    lateinit var advert: Advert
    lateinit var onPreviewClick: (url: String) -> Unit

    override fun bindLayout(layout: Layout) {
        with(layout) {
            // The odometer column is hidden when tachoKm is null, and its text then becomes null
            // too.
            tachoLayout.setVisible(advert.tachoKm != null)
            tacho.text = advert.tachoKm?.run { this.formatKilometers() }
            // isSale is compared with true, so a null flag counts as not a sale and selects the
            // buying-price label and priceAdvert.
            priceTitle.setText(if (advert.isSale == true) R.string.valuation_advert_price_sale else R.string.valuation_buying_price)
            price.text = (if (advert.isSale == true) advert.priceSale else advert.priceAdvert)
                .formatIntegerPrice(advert.currency)
            advertDate.text = advert.advertDate.formatDate()
            // The button is shown and given a click handler only when screenshotUrl is non-empty.
            previewButton.setVisible(!advert.screenshotUrl.isNullOrEmpty())
            advert.screenshotUrl
                .takeIf { !it.isNullOrEmpty() }
                ?.let {
                    previewButton.onClick {
                        // The handler reads advert.screenshotUrl again at click time, not the
                        // value checked when binding.
                        onPreviewClick(advert.screenshotUrl!!)
                    }
                }
        }
    }


    override fun createLayout(parent: ViewGroup): Layout = Layout(parent)

    class Layout(parent: ViewGroup) : ViewLayout(parent) {
        override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>) = with(ankoContext) {
            verticalLayout {

                layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)

                linearLayout {

                    ::tachoLayout.set(verticalLayout {
                        createTitleText(R.string.car_info_tacho).lparams(matchParent, wrapContent)
                        ::tacho.set(createSubtitleText())
                    }.lparams(width = 0, height = wrapContent, weight = 0.5f))

                    verticalLayout {
                        ::priceTitle.set(createTitleText(R.string.valuation_buying_price).lparams(matchParent, wrapContent))
                        ::price.set(createSubtitleText())
                    }.lparams(width = 0, height = wrapContent, weight = 0.5f)
                }.lparams(matchParent, wrapContent) {
                    // The first row and the date block each get 24 dp above them, and the button
                    // gets 32 dp above and below.
                    topMargin = dip(24)
                }.applyDefaultMargins()

                ::dateLayout.set(verticalLayout {
                    createTitleText(R.string.valuation_last_month_advert_sold_date).lparams(matchParent, wrapContent)
                    ::advertDate.set(createSubtitleText())
                }.lparams(matchParent, wrapContent) {
                    topMargin = dip(24)
                }.applyDefaultMargins() as ViewGroup)

                ::previewButton.set(button(R.string.screenshot_show) {
                    styleTintedButton()
                    // Horizontal padding uses the shared default_margin dimension.
                    horizontalPadding = dimen(R.dimen.default_margin)
                }.lparams(matchParent, wrapContent) {
                    verticalMargin = dip(32)
                }.applyDefaultMargins() as Button)
            }
        }

        // These views are assigned only by createViewInternal and then read by bindLayout.
        lateinit var tacho: TextView

        lateinit var priceTitle: TextView
        lateinit var price: TextView

        lateinit var advertDate: TextView

        lateinit var previewButton: Button

        lateinit var tachoLayout: ViewGroup

        lateinit var dateLayout: ViewGroup
    }

}
