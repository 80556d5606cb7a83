package cz.elleza.screens.dashboard

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.screens.layout.styleSmallButton
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.semiboldTypeface

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.button
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class TodoInfoLayout(parent: ViewGroup) : ViewLayout(parent) {

    lateinit var title: TextView
    lateinit var carNames: TextView
    lateinit var button: Button

    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View {

        return with(ankoContext) {
            verticalLayout {
                // The margin, background and padding match the tip card, so both card types look
                // alike.
                layoutParams = ViewGroup.MarginLayoutParams(matchParent, wrapContent).apply { margin = dip(8) }
                backgroundResource = R.drawable.tip_background
                padding = dimen(R.dimen.tip_padding)

                title = textView {
                    typeface = semiboldTypeface()
                    textColor = getColorFromRes(R.color.color_title)
                    textSize = 22f
                }.lparams(width = matchParent)

                carNames = textView {
                    typeface = regularTypeface()
                    textColor = colorWithAlpha(R.color.color_secondary, 80)
                    textSize = 14f
                }.lparams(width = matchParent) {
                    topMargin = dip(12)
                }

                button = button {
                    styleSmallButton()
                    textResource = R.string.todo_info_open_button
                }.lparams(height = dip(32)) {
                    topMargin = dip(12)
                }
            }
        }
    }
}
