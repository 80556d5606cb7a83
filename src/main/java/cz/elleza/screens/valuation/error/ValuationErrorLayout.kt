/*
 * Builds the error screen's view tree with Anko: a frame holding a centered vertical column with
 * an icon above the message text. The fragment fills txtValuationError only after createView has
 * run createViewInternal.
 */
package cz.elleza.screens.valuation.error

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.regularTypeface

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class ValuationErrorLayout(parent: ViewGroup) : ViewLayout(parent) {

    /**
     * Assigned inside createViewInternal; because it is lateinit, reading it earlier throws.
     */
    lateinit var txtValuationError: TextView

    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>) =
            with(ankoContext) {
                frameLayout {
                    verticalLayout {
                        gravity = Gravity.CENTER

                        imageView {
                            imageResource = R.drawable.errorIcon
                        }.lparams(wrapContent, dip(136))

                        txtValuationError = textView {
                            typeface = regularTypeface()
                            textColor = colorWithAlpha(R.color.textColor, 70)
                            textSize = 14f
                            // Caps the line width at 250dp so the message wraps into a narrow
                            // centered block.
                            maxWidth = dip(250)
                            gravity = Gravity.CENTER
                        }.lparams(wrapContent, wrapContent) {
                            topMargin = dimen(R.dimen.contentMargin)
                        }
                    }.lparams(wrapContent, wrapContent) {
                        gravity = Gravity.CENTER
                    }
                }
            }
}
