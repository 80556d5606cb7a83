/*
 * Renders one used-car advert as a clickable Epoxy row. buildView creates the layout and tags each
 * child with an id, and bind finds those children by id and fills them from advert and
 * carManufacturer, so the ids in both methods must match. advert and onClick are lateinit and must
 * be set before bind runs, while carManufacturer and hideDivider are optional.
 */
package cz.elleza.screens.valuation.epoxy.othercarvaluation

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithView
import cz.alrenex.extensions.android.resolveTintedDrawable
import cz.elleza.R
import cz.elleza.model.entity.Advert
import cz.elleza.model.entity.CarManufacturer
import cz.elleza.utils.appendWithSeparator
import cz.elleza.utils.appendWord
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.formatKilometers
import cz.elleza.utils.formatIntegerPrice
import cz.elleza.utils.getAnkoContext
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.isNullOrEmpty
import cz.elleza.utils.loadUrlWithPlaceholder
import cz.elleza.utils.semiboldTypeface
import cz.elleza.utils.setVisible
import de.hdodenhof.circleimageview.CircleImageView
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.find
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.sdk21.coroutines.onClick
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

open class OtherCarAdvertModel : EpoxyModelWithView<LinearLayout>() {

	/**
	 * When its carManufacturer name is non-null, that name comes before the advert's brand model
	 * in the title.
	 */
	var carManufacturer: CarManufacturer? = null

	lateinit var advert: Advert

	/**
	 * Receives the bound advert when the row is tapped.
	 */
	lateinit var onClick: (Advert) -> Unit

	var hideDivider = false

	override fun bind(view: LinearLayout) {
		super.bind(view)

		// The listener is set again on every bind, so a recycled view calls back with the advert
		// it shows now, not an earlier one.
		view.onClick {
			onClick(advert)
		}

		val imageview = view.find<ImageView>(R.id.advert_image)
		// Only the first image URL is loaded, with the placeholder shown meanwhile. If there are
		// no URLs, the placeholder is set directly.
		if (advert.imageUrls.isNullOrEmpty()) {
			imageview.imageResource = R.drawable.advert_placeholder
		} else {
			imageview.loadUrlWithPlaceholder(advert.imageUrls!![0].imageurl, R.drawable.advert_placeholder)
		}

		val stringBuilder = StringBuilder()
		// Either part of the title may be missing. With neither part, the title TextView stays
		// visible but empty.
		if (carManufacturer?.carManufacturer != null) {
			stringBuilder.append(carManufacturer?.carManufacturer)
		}
		if (advert.brandModel != null) {
			stringBuilder.appendWord(advert.brandModel!!)
		}

		val modelTextView = view.find<TextView>(R.id.advert_title)
		modelTextView.text = stringBuilder

		val versionTextView = view.find<TextView>(R.id.advert_version)
		// The text is still assigned when the version is null, so a recycled row never keeps the
		// previous advert's version.
		versionTextView.setVisible(advert.modelVersion != null)
		versionTextView.text = advert.modelVersion

		val subtitleBuilder = StringBuilder()
		// substring(0, 4) turns a date such as 2015-06-01 into 2015. It throws if a non-empty date
		// is shorter than four characters.
		if (!advert.productionDate.isNullOrEmpty()) {
			// only the year part of the production date
			subtitleBuilder.append(advert.productionDate?.substring(0, 4))
		}
		// The formatted mileage goes after the optional year, with " | " given to
		// appendWithSeparator as the separator.
		if (advert.tachoKm != null) {
			subtitleBuilder.appendWithSeparator(advert.tachoKm!!.formatKilometers(), " | ")
		}
		val subtitleTextView = view.find<TextView>(R.id.advert_subtitle)
		// The subtitle is hidden only when neither the year nor the mileage was added.
		subtitleTextView.setVisible(subtitleBuilder.isNotEmpty())
		subtitleTextView.text = subtitleBuilder

		val priceTextView = view.find<TextView>(R.id.advert_price)
		// Visibility depends only on priceAdvert, but formatIntegerPrice is still called with the
		// nullable price and the currency, so it must accept null.
		priceTextView.setVisible(advert.priceAdvert != null)
		priceTextView.text = advert.priceAdvert.formatIntegerPrice(advert.currency)

		val dividerView = view.find<View>(R.id.advert_divider)
		dividerView.setVisible(!hideDivider)
	}

	override fun buildView(parent: ViewGroup): LinearLayout {
		return parent.getAnkoContext().verticalLayout {
			layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
			horizontalPadding = dimen(R.dimen.content_padding)
			verticalPadding = dimen(R.dimen.content_padding)
			backgroundResource = R.drawable.item_background
			linearLayout {
				// Passing theme 0 to ankoView creates the CircleImageView with the parent context
				// unchanged. The image is a fixed 66dp square with content padding to its right.
				ankoView({ CircleImageView(it) }, theme = 0) {
					id = R.id.advert_image
				}.layoutParams = LinearLayout.LayoutParams(dip(66), dip(66)).apply {
					rightMargin = dimen(R.dimen.content_padding)
				}
				verticalLayout {
					linearLayout {
						gravity = Gravity.CENTER_VERTICAL
						textView {
							id = R.id.advert_title
							typeface = semiboldTypeface()
							textSize = 16f
							textColor = getColorFromRes(R.color.text_primary)
							ellipsize = TextUtils.TruncateAt.END
						}.layoutParams = LinearLayout.LayoutParams(0, wrapContent, 1f)
						imageView {
							setImageDrawable(resolveTintedDrawable(R.drawable.advert_row_icon, R.color.icon_tint))
						}
					}.lparams(matchParent, wrapContent)
					textView {
						id = R.id.advert_version
						typeface = semiboldTypeface()
						textSize = 16f
						textColor = getColorFromRes(R.color.text_primary)
						ellipsize = TextUtils.TruncateAt.END
					}.lparams(matchParent, wrapContent)
					textView {
						id = R.id.advert_subtitle
						typeface = semiboldTypeface()
						textSize = 14f
						textColor = colorWithAlpha(R.color.text_primary, 52)
						ellipsize = TextUtils.TruncateAt.END
					}.lparams(matchParent, wrapContent)
					textView {
						id = R.id.advert_price
						typeface = semiboldTypeface()
						textSize = 18f
						textColor = getColorFromRes(R.color.price)
						ellipsize = TextUtils.TruncateAt.END
					}.lparams(matchParent, wrapContent) {
						topMargin = dip(12)
					}
				}.lparams(matchParent, wrapContent)
			}.lparams(matchParent, wrapContent) {
				bottomMargin = dimen(R.dimen.content_padding)
			}
			// A 1dp line under the content, hidden in bind when hideDivider is true.
			view {
				id = R.id.advert_divider
				backgroundColor = colorWithAlpha(R.color.divider, 10)
			}.lparams(matchParent, dip(1))
		}
	}

}
