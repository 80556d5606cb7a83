/*
 * Shows one Advert as a clickable card in an Epoxy list, with its view tree built in code using
 * Anko. buildView creates a vertical layout with three parts: a row holding the date and the
 * sale-type badge, a row holding the odometer reading, the price and an icon, and a thin divider.
 * It gives the changing views ids. bind looks those views up by id and fills them from advert, so
 * advert and onClick must be set before bind runs.
 */
package cz.elleza.screens.valuation.epoxy.othercarvaluation

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithView
import cz.alrenex.extensions.android.resolveTintedDrawable
import cz.elleza.R
import cz.elleza.model.entity.Advert
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.formatDate
import cz.elleza.utils.formatKilometers
import cz.elleza.utils.formatPriceWithCurrency
import cz.elleza.utils.getAnkoContext
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.getStringRes
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.semiboldTypeface
import cz.elleza.utils.setVisible
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.find
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.sdk21.coroutines.onClick
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

/**
 * Model based on [EpoxyModelWithView]
 * Shows a single advert
 */

open class OtherCarVinAdvertModel : EpoxyModelWithView<LinearLayout>() {

    lateinit var advert: Advert

    /**
     * When true, bind hides the divider at the bottom of this card.
     */
    var hideDivider: Boolean = false

    lateinit var onClick: (Advert) -> Unit

    /**
     * Builds only the structure of the card. All advert-dependent text, colours and visibility are
     * set later in bind, so a view built here can be rebound to other adverts.
     */
    override fun buildView(parent: ViewGroup): LinearLayout = parent.getAnkoContext().verticalLayout {
        layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
        horizontalPadding = dimen(R.dimen.spacing_normal)
        topPadding = dimen(R.dimen.spacing_normal)
        backgroundResource = R.drawable.bg_ripple_white_rounded

        linearLayout {
            gravity = Gravity.BOTTOM
            bottomPadding = dip(4)

            textView {
                id = R.id.advert_date
                typeface = regularTypeface()
                textSize = 12f
                textColor = colorWithAlpha(R.color.advert_primary, 80)
            }.lparams(width = 0, height = wrapContent) {
                weight = 1f
            }

            textView {
                id = R.id.advert_sale_type
                typeface = regularTypeface()
                textSize = 11f
                horizontalPadding = dip(8)
                verticalPadding = dip(4)
            }
        }

        linearLayout {
            gravity = Gravity.CENTER_VERTICAL

            textView {
                id = R.id.advert_tacho
                typeface = semiboldTypeface()
                textSize = 18f
                textColor = colorWithAlpha(R.color.advert_secondary, 80)
                ellipsize = TextUtils.TruncateAt.END
            }.lparams(width = 0, height = wrapContent) {
                weight = 0.5f
            }

            textView {
                id = R.id.advert_price
                typeface = semiboldTypeface()
                textSize = 18f
                textColor = getColorFromRes(R.color.advert_price)
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.END
            }.lparams(width = 0, height = wrapContent) {
                weight = 0.5f
            }

            imageView {
                setImageDrawable(resolveTintedDrawable(R.drawable.advert_icon, R.color.advert_icon_tint))
            }.lparams {
                leftMargin = dip(8)
            }
        }.lparams(width = matchParent, height = wrapContent) {
            bottomMargin = dimen(R.dimen.spacing_normal)
        }

        // A full-width divider one dip high, whose visibility bind sets from hideDivider.
        view {
            id = R.id.advert_divider
            backgroundColor = colorWithAlpha(R.color.advert_primary, 10)
        }.lparams(width = matchParent, height = dip(1))
    }

    override fun bind(view: LinearLayout) {
        super.bind(view)
        // The click handler is set again on every bind, so it passes the advert of the current
        // binding rather than one from an earlier use of this view.
        view.onClick {
            onClick(advert)
        }

        // These ids must match the ones assigned in buildView.
        val date = view.find<TextView>(R.id.advert_date)
        val saleType = view.find<TextView>(R.id.advert_sale_type)
        val tacho = view.find<TextView>(R.id.advert_tacho)
        val price = view.find<TextView>(R.id.advert_price)
        val divider = view.find<View>(R.id.advert_divider)

        // date
        date.text = advert.advertDate.formatDate()

        // sale type
        if (advert.isSale == true) {
            // Only an isSale equal to true reaches this auction branch; false and null both get
            // the retail badge below.
            saleType.text = view.getStringRes(R.string.other_car_vin_advert_auction)
            saleType.textColor = view.getColorFromRes(R.color.advert_primary)
            saleType.backgroundResource = R.drawable.bg_badge_red
        } else {
            saleType.text = view.getStringRes(R.string.other_car_vin_advert_retail)
            saleType.textColor = view.colorWithAlpha(R.color.advert_secondary, 70)
            saleType.backgroundResource = R.drawable.bg_badge_grey
        }

        // km
        tacho.text = advert.tachoKm?.formatKilometers()

        // price
        price.setVisible(advert.priceAdvert != null)
        // The text is still set when priceAdvert is null, but in that case the price view was just
        // hidden.
        price.text = advert.priceAdvert.formatPriceWithCurrency(advert.currency)

        // divider
        divider.setVisible(!hideDivider)
    }
}
