/*
 * Builds the show-more row: a full-width frame, inset on the left and top, holding one full-width
 * button 32dp high. The button is styled entirely here, and btnShowMore is exposed so a model can
 * attach a click listener.
 */
package cz.elleza.screens.tachoupdate.epoxy

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.regularTypeface
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.topPadding

class ShowMoreLayout(parent: ViewGroup) : ViewLayout(parent) {

    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View {
        return ankoContext.frameLayout {
            leftPadding = dip(69)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            topPadding = dip(32)

            // btnShowMore is declared lateinit below and is set only here, so reading it before
            // createViewInternal throws.
            btnShowMore = button {
                setAllCaps(true)
                backgroundResource = R.drawable.blue_background
                textSize = 12f
                typeface = regularTypeface()
                textColor = getColorFromRes(R.color.show_more_text)
                gravity = Gravity.CENTER
                // A null state list animator removes the button's default press and elevation
                // animation.
                stateListAnimator = null
                setText(R.string.show_more)
            }.lparams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dip(32)
            )
        }
    }

    lateinit var btnShowMore: Button
}
