/*
 * Epoxy model that shows a small, all-caps section title on a coloured full-width strip. The text
 * comes either from a string resource or from a plain string.
 */
package cz.elleza.views.epoxy

import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithView
import cz.elleza.R
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.regularTypeface
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

open class SectionHeaderModel: EpoxyModelWithView<TextView>() {

	/**
	 * Zero means no resource is set. Any non-zero titleRes takes priority over title.
	 */
	var titleRes: Int = 0
	var title: String? = null

	override fun bind(view: TextView) {
		super.bind(view)
		if (titleRes != 0) {
			view.setText(titleRes)
		} else {
			// A null title leaves the TextView with empty text.
			view.text = title
		}
	}

	override fun buildView(parent: ViewGroup): TextView = with(AnkoContext.create(parent.context, parent)) {
		textView {
			layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
			typeface = regularTypeface()
			textSize = 12f
			textColor = colorWithAlpha(R.color.n, 80)
			isAllCaps = true
			// The horizontal inset shares R.dimen.g with ProgressModel's padding, so both line up
			// with the same edge.
			horizontalPadding = resources.getDimensionPixelSize(R.dimen.g)
			verticalPadding = dip(6)
			backgroundColor = getColorFromRes(R.color.o)
		}
	}

}
