/*
 * Shows a section title as a single styled TextView. The view is built once in code with Anko, and
 * bind only sets the string resource.
 */
package cz.elleza.screens.dashboard.epoxy

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithView
import cz.elleza.R
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.semiboldTypeface
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView

class DashboardHeaderModel(val titleResource: Int) : EpoxyModelWithView<TextView>() {
    override fun buildView(parent: ViewGroup): TextView {
        return AnkoContext.create(parent.context, parent).textView {
            // Fixed 28dp height with 8dp above and below, so every header occupies the same
            // vertical space regardless of text.
            layoutParams = ViewGroup.MarginLayoutParams(matchParent,
                dip(28)
            ).apply {
                topMargin = dip(8)
                bottomMargin = dip(8)
            }
            typeface = semiboldTypeface()
            textColor = getColorFromRes(R.color.headerText)
            textSize = 18f
            gravity = Gravity.CENTER_VERTICAL
            horizontalPadding = dip(16)
        }
    }

    override fun bind(view: TextView) {
        // titleResource is treated as a string resource id, as supplied by
        // DashboardEpoxyController.getTitleForType.
        view.setText(titleResource)
    }
}
