/*
 * Builds a history row in code with Anko: a horizontal, vertically centred row with the date above
 * the kilometre value on the left and a small edit button on the right. The three views are
 * lateinit fields assigned while createViewInternal runs, so reading them before the view is
 * created throws.
 */
package cz.elleza.screens.tachoupdate.epoxy

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.screens.layout.styleSmallButton
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.regularTypeface
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class HistoryLayout(parent: ViewGroup) : ViewLayout(parent) {

    lateinit var txtDate: TextView
    lateinit var txtKms: TextView
    lateinit var btnEdit: Button

    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View {
        return ankoContext.linearLayout {
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            padding = dip(16)

            // Width 0 with weight 1 lets the text column take all the space the button leaves,
            // which keeps the button at the right edge.
            verticalLayout {
                txtDate = textView {
                    textSize = 12f
                    typeface = regularTypeface()
                    textColor = colorWithAlpha(R.color.label_text, 80)
                }
                // The reading uses a larger size than the date so that it stands out as the main
                // value.
                txtKms = textView {
                    textSize = 18f
                    typeface = regularTypeface()
                    textColor = colorWithAlpha(R.color.value_text, 80)
                }
            }.layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1F
            )

            // The button wraps its text and has a fixed height of 32dp.
            btnEdit = button {
                styleSmallButton()
                setText(R.string.edit_tacho_button)
            }.lparams(wrapContent, dip(32))
        }
    }
}
