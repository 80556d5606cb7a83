/*
 * Builds one row of the car picker in code with Anko: a horizontal row with a round car picture on
 * the left and the car name filling the rest. Both lateinit fields are assigned while the view is
 * built, and CarPickModel fills them in bindLayout. They must not be read before
 * createViewInternal has run.
 */
package cz.elleza.screens.base.carpicker

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cz.alrenex.extensions.android.colorOf
import cz.alrenex.extensions.android.colorWithOpacity
import cz.elleza.utils.resolveThemeDrawable
import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.utils.regularTypeface

import de.hdodenhof.circleimageview.CircleImageView

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class CarPickLayout(parent: ViewGroup) : ViewLayout(parent) {

    lateinit var imgCarPicture: ImageView
    lateinit var txtCarName: TextView

    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View {
        return with(ankoContext) {
            linearLayout {
                layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
                gravity = Gravity.CENTER_VERTICAL
                // The theme's selectable background gives the row touch feedback when pressed.
                background = context.resolveThemeDrawable(R.attr.selectableItemBackground)
                horizontalPadding = context.dimen(R.dimen.item_padding)
                verticalPadding = context.dip(9)

                imgCarPicture = ankoView({ CircleImageView(it) }, theme = 0) {
                    borderColor = colorOf(R.color.car_picture_border)
                    borderWidth = context.dip(4)
                    // This placeholder shows until the model loads a picture or sets an image of
                    // its own.
                    imageResource = R.drawable.car_placeholder
                    fillColor = colorOf(R.color.car_picture_fill)
                }.lparams(width = context.dip(52), height = context.dip(52))

                txtCarName = textView {
                    textColor = colorWithOpacity(R.color.text_tertiary, 80)
                    textSize = 14f
                    typeface = regularTypeface()
                    horizontalPadding = context.dimen(R.dimen.item_padding)
                }.lparams(width = 0, weight = 1f)
            }
        }
    }

}
