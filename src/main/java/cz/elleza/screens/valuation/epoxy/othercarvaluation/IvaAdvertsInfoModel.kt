/*
 * Provides an Epoxy model for a static banner: a full-width TextView that shows the IVA adverts
 * string on the info background color. Like the empty-state model, it only builds its view and
 * binds no data.
 */
package cz.elleza.screens.valuation.epoxy.othercarvaluation

import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithView
import cz.elleza.R
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.getAnkoContext
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.regularTypeface
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

open class IvaAdvertsInfoModel : EpoxyModelWithView<TextView>() {

	override fun buildView(parent: ViewGroup): TextView {
		return parent.getAnkoContext().textView(R.string.valuation_other_car_iva_adverts) {
			// The explicit match_parent width makes the info background fill the whole row instead
			// of shrinking to the text, and the height follows the wrapped text.
			layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
			typeface = regularTypeface()
			textSize = 14f
			textColor = colorWithAlpha(R.color.text_primary, 70)
			backgroundColor = getColorFromRes(R.color.info_background)
			padding = dip(16)
		}
	}
}
