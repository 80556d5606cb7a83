/*
 * Builds, with the Anko DSL, the card view for one cost attachment: a full-width photo above a row
 * with the name and edit and delete buttons. createViewInternal assigns the four lateinit view
 * fields as it builds, so they can only be read after the view exists; CarCostAttachmentModel then
 * fills them on bind.
 */
package cz.elleza.screens.costs.edit

import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cz.alrenex.extensions.android.drawable
import cz.elleza.utils.resolveThemeDrawable
import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.regularTypeface

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.margin
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class CarCostAttachmentLayout(parent: ViewGroup) : ViewLayout(parent) {
    lateinit var imgPhoto: ImageView
    lateinit var txtName: TextView
    lateinit var btnEdit: ImageButton
    lateinit var btnDelete: ImageButton

    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): LinearLayout = with(ankoContext) {
        val v = verticalLayout {
            background = drawable(R.drawable.f)
            layoutParams = ViewGroup.MarginLayoutParams(matchParent, wrapContent)
            // The photo has a fixed 180dp height with 16dp top and side margins, so cards keep the
            // same height whatever the image size.
            imgPhoto = imageView().lparams(matchParent, dip(180)) {
                topMargin = dip(16)
                horizontalMargin = dip(16)
            }
            linearLayout {
                gravity = Gravity.CENTER_VERTICAL
                // A zero width with weight 1 gives the name all the space left beside the two 32dp
                // buttons, and a long name is cut to one line ending in an ellipsis.
                txtName = textView {
                    typeface = regularTypeface()
                    textSize = 13f
                    textColor = colorWithAlpha(R.color.e, 30)
                    singleLine = true
                    this.ellipsize = TextUtils.TruncateAt.END
                }.lparams(width = 0, weight = 1f) {
                    margin = dimen(R.dimen.g)
                }
                btnEdit = imageButton(R.drawable.G0) {
                    background = context.resolveThemeDrawable(R.attr.d)
                }.lparams(dip(32), dip(32))

                btnDelete = imageButton(R.drawable.z0) {
                    background = context.resolveThemeDrawable(R.attr.d)
                }.lparams(dip(32), dip(32)) {
                    // Only the delete button keeps an 8dp gap to the card's right edge; the edit
                    // button sits directly against it.
                    rightMargin = dip(8)
                }
            }.lparams(width = matchParent)
        }
        v
    }
}
