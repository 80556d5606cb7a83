/*
 * Displays a list row with a title and a trailing selection icon. The title is normal-styled by
 * default, and the icon starts hidden. Assigning selection passes the flag to the icon and
 * restyles the title. Selected titles use the primary colour at 16 sp in semibold. Unselected
 * titles use the secondary colour at 15 sp in regular.
 */
package cz.elleza.views

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cz.alrenex.extensions.android.colorOf
import cz.alrenex.extensions.android.colorWithOpacity
import cz.alrenex.extensions.android.visibleOrGone
import androidx.core.view.isVisible
import cz.elleza.R
import cz.elleza.utils.getAnkoContext
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.resolveThemeDrawable
import cz.elleza.utils.semiboldTypeface

import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.view

class SelectableItemView(context: Context) : LinearLayout(context) {

    /**
     * Keeps no field of its own: the getter reads the state back from imgSelectedIcon. Each
     * assignment also restyles the title, so the text and the icon always change together.
     */
    var selection: Boolean
        get() = imgSelectedIcon.isVisible
        set(value) {
            imgSelectedIcon.visibleOrGone(value)
            if (value)
                applySelectedStyle(txtTitle)
            else
                applyNormalStyle(txtTitle)
        }

    var titleText: CharSequence?
        get() = txtTitle.text
        set(value) {
            txtTitle.text = value
        }

    private lateinit var txtTitle: TextView

    private lateinit var imgSelectedIcon: ImageView

    init {
        getAnkoContext().view {
            orientation = LinearLayout.VERTICAL
            linearLayout {
                horizontalPadding = dimen(R.dimen.item_padding)
                gravity = Gravity.CENTER_VERTICAL

                txtTitle = textView {
                    // Starts in the unselected style, which matches the hidden icon.
                    applyNormalStyle(this)
                }.lparams(width = 0, weight = 1F) {
                    horizontalMargin = dip(22)
                }
                // The selection icon stays hidden until the item is selected
                imgSelectedIcon = imageView(R.drawable.ic_selected) {
                    visibleOrGone(false)
                }
            }
        }
        background = context.resolveThemeDrawable(R.attr.selectableItemBackground)
    }

    private fun applySelectedStyle(view: TextView) {
        with(view) {
            textColor = view.colorOf(R.color.textPrimary)
            // The textSize property is in scaled pixels, so the selected title is 16 sp against 15
            // sp when unselected.
            textSize = 16F
            typeface = semiboldTypeface()
        }
    }

    private fun applyNormalStyle(view: TextView) {
        with(view) {
            textColor = view.colorWithOpacity(R.color.textSecondary, 70)
            textSize = 15F
            typeface = regularTypeface()
        }
    }
}
