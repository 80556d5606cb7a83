/*
 * Builds one cost-list row with Anko. A type icon sits on the left, beside a column of two lines.
 * The top line holds the type name, an attachment icon, the price and a row-end arrow, and the
 * bottom line holds the cost properties. The lateinit view fields are assigned only while
 * createViewInternal builds the tree, so reading them before that throws. This class only creates
 * the views; their text, images and visibility are set by whoever holds the layout.
 */
package cz.elleza.screens.costs.list

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cz.alrenex.extensions.android.colorOf
import cz.elleza.utils.resolveThemeDrawable
import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.utils.semiboldTypeface

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class CarCostLayout(parent: ViewGroup) : ViewLayout(parent) {

    lateinit var imgCostType: ImageView
    lateinit var txtCostProperties: TextView
    lateinit var txtCostType: TextView
    lateinit var txtPrice: TextView
    lateinit var imgAttachment: ImageView

    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View = with(ankoContext) {
        val v = linearLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
            background = context.resolveThemeDrawable(R.attr.componentBackground)
            padding = dimen(R.dimen.largeSpacer)
            gravity = Gravity.CENTER_VERTICAL

            // A fixed 32dp square, with a large spacer separating it from the text column.
            imgCostType = imageView().lparams(dip(32), dip(32)) {
                rightMargin = dimen(R.dimen.largeSpacer)
            }

            verticalLayout {

                linearLayout {
                    gravity = Gravity.CENTER_VERTICAL

                    // Zero width with weight 1 gives the type name all the space left over, which
                    // pushes the attachment icon, price and arrow to the right edge.
                    txtCostType = textView {
                        textColor = colorOf(R.color.darkGray)
                        textSize = 16f
                        typeface = semiboldTypeface()
                    }.lparams(0, wrapContent, 1f)

                    imgAttachment = imageView {
                        imageResource = R.drawable.ic_attachment
                    }.lparams(dip(16), dip(16)) {
                        horizontalMargin = dip(4)
                    }

                    // The price keeps its natural width on a single line, so in a narrow row it is
                    // the type name that gets squeezed.
                    txtPrice = textView {
                        textColor = colorOf(R.color.black)
                        textSize = 16f
                        typeface = semiboldTypeface()
                        singleLine = true
                    }.lparams {
                        rightMargin = dip(8)
                    }

                    // The arrow has no field, since it stays the same in every row.
                    imageView {
                        imageResource = R.drawable.ic_row_end
                    }
                }.lparams(matchParent)

                txtCostProperties = textView {
                    textColor = colorOf(R.color.gray)
                    textSize = 14f
                    typeface = semiboldTypeface()
                    singleLine = true
                }.lparams(matchParent)
            }.lparams(0, wrapContent, 1f)
        }

        // The root linearLayout is the view that is returned.
        v
    }
}
