/*
 * Builds the views for an expandable section header: a one-pixel divider above a row that holds a
 * title and an arrow icon. createViewInternal assigns txtTitle and imgArrow while it builds the
 * tree. ExpandableHeaderModel later writes the text and arrow rotation through those two fields,
 * so it needs the view to be created first.
 */
package cz.elleza.views.epoxy

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.resolveThemeDrawable
import cz.elleza.utils.semiboldTypeface
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

class ExpandableHeaderLayout(parent: ViewGroup): ViewLayout(parent) {

	/**
	 * This is lateinit and assigned only inside createViewInternal, so reading it before the view
	 * is built throws.
	 */
	lateinit var txtTitle: TextView
	lateinit var imgArrow: ImageView

	override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View {
		// Built against the layout's own parent rather than the supplied context
		return with(AnkoContext.create(parent.context, parent)) {
			verticalLayout {
				layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)

				// This is the divider, one dip tall and spanning the full width above the
				// clickable row.
				view { backgroundResource = R.color.q }.lparams(width = matchParent, height = dip(1))

				linearLayout {
					gravity = Gravity.CENTER_VERTICAL
					padding = dip(16)
					clipToPadding = false
					background = context.resolveThemeDrawable(R.attr.c)
					// Together with the 16dp padding on every side, this keeps the row at least
					// 64dp tall even when the title is a single short line.
					minimumHeight = dip(64)

					textView {
						textSize = 18f
						textColor = getColorFromRes(R.color.n)
						typeface = semiboldTypeface()
					}.lparams { width = dip(0); weight = 1f }.let {
						txtTitle = it
					}
					imageView {
						// The arrow is centred without scaling so that rotating it turns it in
						// place.
						scaleType = ImageView.ScaleType.CENTER
						imageResource = R.drawable.e0
					}.let {
						imgArrow = it
					}
				}.lparams(matchParent, wrapContent)
			}
		}
	}

}
