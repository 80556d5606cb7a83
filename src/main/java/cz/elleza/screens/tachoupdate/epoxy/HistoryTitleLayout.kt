/*
 * Builds the history section heading as a single full-width TextView. Its text, caps style, colour
 * and background are all fixed when it is created. It exposes no fields, so a bind has nothing to
 * change.
 */
package cz.elleza.screens.tachoupdate.epoxy

import android.view.View
import android.view.ViewGroup
import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.regularTypeface
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding

class HistoryTitleLayout(parent: ViewGroup) : ViewLayout(parent) {
    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View {
        return ankoContext.textView {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Only the top and left padding are set, so the heading's other sides keep the
            // TextView defaults.
            topPadding = dip(7)
            leftPadding = dip(16)
            textColor = colorWithAlpha(R.color.label_text, 80)
            textSize = 12f
            setAllCaps(true)
            // The background colour is set from a resource, separate from the text colour.
            backgroundResource = R.color.history_title_background
            typeface = regularTypeface()
            setText(R.string.redometer_history)
        }
    }
}
