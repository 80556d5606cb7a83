/*
 * Builds a horizontal row with a title and a value text stacked on the left and a switch on the
 * right, and exposes those three views through lateinit fields. The fields are assigned only
 * inside createViewInternal, so reading them earlier throws UninitializedPropertyAccessException.
 * Both texts take their colors from two-color lists where the second color is passed as
 * selectedColor, so setting a view's selected state changes which color it shows.
 */
package cz.elleza.screens.layout

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import cz.elleza.R
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.createColorStateList
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.resolveThemeDrawable
import cz.elleza.utils.semiboldTypeface

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.appcompat.v7.themedSwitchCompat

class SwitchItemLayout(parent: ViewGroup) : ViewLayout(parent) {

    lateinit var txtTitle: TextView
    lateinit var txtValue: TextView
    lateinit var switchCompat: SwitchCompat

    /**
     * The layout params set here assume the parent accepts LinearLayout.LayoutParams.
     */
    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View {
        return ankoContext.linearLayout {
            background = ankoContext.ctx.resolveThemeDrawable(R.attr.selectableItemBackground)
            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
            padding = dip(16)

            // The width of 0 with weight 1, set after this block, makes the text column fill
            // whatever width the switch leaves.
            verticalLayout {
                txtTitle = textView {
                    // The first color is used by default and the selectedColor is used when the
                    // view is selected.
                    setTextColor(
                        createColorStateList(
                            colorWithAlpha(R.color.text_inactive, 60),
                            selectedColor = getColorFromRes(R.color.text_active)
                        )
                    )
                    textSize = 16f
                    typeface = semiboldTypeface()
                }.lparams()

                txtValue = textView {
                    // The top margin of 5dp separates the value from the title.
                    layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).also {
                        it.topMargin = dip(5)
                    }
                    // styleBodyText also sets a text color, but the setTextColor call below
                    // replaces it, so only its size and typeface remain. Swapping these two calls
                    // would lose the selected-state colors.
                    styleBodyText()
                    setTextColor(
                        createColorStateList(
                            colorWithAlpha(R.color.text_inactive, 40),
                            selectedColor = colorWithAlpha(R.color.text_active, 50)
                        )
                    )
                }
            }.layoutParams = LinearLayout.LayoutParams(0, wrapContent, 1f)

            switchCompat = themedSwitchCompat(R.style.SwitchTheme).lparams {
                // Gravity.RIGHT, not END, keeps the switch on the right side in either layout
                // direction.
                gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
            }
        }
    }
}
