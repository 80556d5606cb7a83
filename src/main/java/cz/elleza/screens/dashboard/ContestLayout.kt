/*
 * Builds a flat contest card with Anko. From top to bottom it holds a banner image rounded at the
 * top, a fixed "contest" label strip, a title, body text and a read button. The image, title, text
 * and readButton references are filled while the view is built, so callers can bind content to
 * them afterwards.
 */
package cz.elleza.screens.dashboard

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.joooonho.SelectableRoundedImageView

import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.semiboldTypeface

import org.jetbrains.anko.*
import org.jetbrains.anko.cardview.v7.cardView
import org.jetbrains.anko.custom.customView

class ContestLayout(parent: ViewGroup) : ViewLayout(parent) {
	/**
	 * Set only inside createViewInternal, so reading it before the view is created throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var image: ImageView
	lateinit var title: TextView
	lateinit var text: TextView
	lateinit var readButton: Button

	/**
	 * with(ankoContext) lets dip and dimen resolve against the context being inflated.
	 */
	override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View = with(ankoContext) {
		ankoContext.cardView {
			layoutParams = ViewGroup.MarginLayoutParams(matchParent, wrapContent).apply {
				verticalMargin = dip(8)
			}
			// Zero elevation and no compat padding keep the card flat. With preventCornerOverlap
			// off, content is not inset away from the rounded corners.
			setCardElevation(0f)
			radius = dimen(R.dimen.card_radius).toFloat()
			preventCornerOverlap = false
			useCompatPadding = false

			verticalLayout {
				layoutParams = ViewGroup.MarginLayoutParams(matchParent, wrapContent)
				backgroundResource = R.drawable.discount_background

				// The image is a fixed 162dp tall and center-cropped. Only its top corners are
				// rounded by 8dp, so it fits the card's top and meets the label strip flush.
				image = customView<SelectableRoundedImageView> {
					scaleType = ImageView.ScaleType.CENTER_CROP
					setCornerRadiiDP(8f, 8f, 0f, 0f)
				}.lparams(matchParent, dip(162))

				textView(R.string.contest) {
					typeface = regularTypeface()
					textColor = getColorFromRes(R.color.colorAccent)
					textSize = 12f
					padding = dimen(R.dimen.padding)
					gravity = Gravity.CENTER_VERTICAL

					backgroundColor = getColorFromRes(R.color.colorPrimaryDark)
					allCaps = true
				}.lparams(matchParent, dip(28))

				title = textView {
					typeface = semiboldTypeface()
					textColor = getColorFromRes(R.color.colorPrimaryDark)
					textSize = 22f
					padding = dimen(R.dimen.padding)
					// When the title is cut, the ellipsis goes at the end.
					ellipsize = TextUtils.TruncateAt.END
				}.lparams(matchParent, wrapContent) {
					topMargin = dip(22)
				}

				text = textView {
					typeface = regularTypeface()
					// The body colour comes from colorWithAlpha applied to the dark primary
					// colour.
					textColor = colorWithAlpha(R.color.darkColorPrimaryDark, 80)
					textSize = 13f
					padding = dimen(R.dimen.padding)
				}.lparams(matchParent, wrapContent) {
					topMargin = dip(8)
				}

				// The button wraps its text and sits inset by the standard padding. A 24dp bottom
				// margin closes the card.
				readButton = button(R.string.see_whole) {
					styleTintedButton()
					allCaps = true
					padding = dimen(R.dimen.padding)
				}.lparams(wrapContent, wrapContent){
					topMargin = dimen(R.dimen.padding)
					horizontalMargin = dimen(R.dimen.padding)
					bottomMargin = dip(24)
				}
			}
		}
	}
}
