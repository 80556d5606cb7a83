/*
 * Builds one service row in code through Anko as a horizontal LinearLayout. A fixed 42dp left
 * column shows a large right-aligned distance above a small caption, and a weighted right column
 * shows the name and address. createView assigns txtDistance, txtName and txtAddress as it builds,
 * so it must run before those lateinit fields are read, and each call points them at the newest
 * views.
 */
package cz.elleza.screens.homeservice

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cz.elleza.R
import cz.elleza.utils.boldFont
import cz.elleza.utils.getAnkoContext
import cz.elleza.utils.getCompatColor
import cz.elleza.utils.getDrawableFromAttr
import cz.elleza.utils.mediumFont
import cz.elleza.utils.regularFont
import cz.elleza.utils.string
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class ServicesListItemLayout(val parent: ViewGroup) {
    fun createView(): View = with(parent.getAnkoContext()) {
        linearLayout {
            // The background comes from a theme attribute, so the row follows the active theme.
            background = context.getDrawableFromAttr(R.attr.listItemBackground)
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)

            padding = dimen(R.dimen.defaultSpacing)

            verticalLayout {
                txtDistance = textView {
                    textColor = getCompatColor(R.color.accentText)
                    textSize = 20f
                    typeface = boldFont()
                    // The distance is aligned to the end so it sits next to the name column.
                    gravity = Gravity.END
                }.lparams { width = matchParent }

                textView {
                    // The caption is fixed text and gets no field, so only distance, name and
                    // address can be changed after creation.
                    text = string(R.string.vatValue)
                    textColor = getCompatColor(R.color.accentText)
                    textSize = 10f
                    typeface = regularFont()
                    gravity = Gravity.END
                    isAllCaps = true
                }.lparams { width = matchParent }
            }.lparams { width = dip(42) }

            verticalLayout {
                txtName = textView {
                    textColor = getCompatColor(R.color.primaryText)
                    textSize = 17f
                    typeface = mediumFont()
                    // One line with an end ellipsis keeps all rows the same height however long
                    // the name is.
                    singleLine = true
                    ellipsize = TextUtils.TruncateAt.END
                }.lparams { width = matchParent }

                txtAddress = textView {
                    textColor = getCompatColor(R.color.secondaryText)
                    textSize = 15f
                    typeface = regularFont()
                    singleLine = true
                    ellipsize = TextUtils.TruncateAt.END
                }.lparams { width = matchParent }
            }.lparams {
                // Zero width with weight 1 makes this column take whatever space is left after the
                // 42dp column and the left margin.
                width = 0
                weight = 1f
                leftMargin = dimen(R.dimen.defaultSpacing)
            }
        }
    }

    /**
     * These views are set only inside createView, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var txtDistance: TextView
    lateinit var txtName: TextView
    lateinit var txtAddress: TextView

}
