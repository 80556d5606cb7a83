/*
 * Builds a tip card in code with Anko. The card is a padded vertical box with a background
 * drawable. Its first row holds an icon next to an upper-case title, and below that sits the body
 * text. createViewInternal fills all four lateinit fields while it builds, so they can be read
 * only after the view has been created, and reading them earlier throws. The container field
 * refers to the outer vertical layout itself.
 */
package cz.elleza.screens.dashboard

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.semiboldTypeface

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class TipLayout(parent: ViewGroup) : ViewLayout(parent) {

    lateinit var container: ViewGroup
    lateinit var icon: ImageView
    lateinit var title: TextView
    lateinit var text: TextView

    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View = with(ankoContext) {
        verticalLayout {
            // MarginLayoutParams is used because it is the type that carries the 8dp margin around
            // the card.
            layoutParams = ViewGroup.MarginLayoutParams(matchParent, wrapContent).apply { margin = dip(8) }
            backgroundResource = R.drawable.tip_background
            padding = dimen(R.dimen.tip_padding)
            linearLayout {

                icon = imageView().lparams {
                    gravity = Gravity.CENTER_VERTICAL
                }

                title = textView {
                    typeface = semiboldTypeface()
                    textColor = getColorFromRes(R.color.color_title)
                    textSize = 16f
                    setAllCaps(true)
                }.lparams(width = 0, weight = 1f) {
                    leftMargin = dip(8)
                    gravity = Gravity.CENTER_VERTICAL
                }
            }.lparams(width = matchParent)

            text = textView {
                typeface = semiboldTypeface()
                textColor = colorWithAlpha(R.color.color_secondary, 80)
                textSize = 13f
            }.lparams(width = matchParent) {
                topMargin = dimen(R.dimen.tip_padding)
            }

            // this@TipLayout is needed because inside the builder, this refers to the vertical
            // layout, not to the TipLayout.
            this@TipLayout.container = this
        }
    }
}
