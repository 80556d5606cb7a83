/*
 * Builds a frame holding one semibold description text view inside the given parent and keeps that
 * text view in txtDesc for callers to fill.
 */
package cz.elleza.views.listpick

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cz.elleza.utils.getAnkoContext
import cz.elleza.utils.semiboldTypeface
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.wrapContent

class ListPickDescriptionComponent(val parent: ViewGroup) {

	/**
	 * This is set only when build runs, so accessing it earlier throws.
	 */
	lateinit var txtDesc: TextView

	fun build(): View {
		return with(parent.getAnkoContext()) {
			frameLayout {
				// These layout params suit a LinearLayout parent.
				layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
				textView {
					typeface = semiboldTypeface()
					textSize = 16f
				}.lparams {
					// The text gets 12dp on the left and right and 16dp above and below, while
					// filling the frame's width.
					horizontalMargin = dip(12)
					verticalMargin = dip(16)
					width = matchParent
				}.let {
					txtDesc = it
				}
			}
		}
	}

}
