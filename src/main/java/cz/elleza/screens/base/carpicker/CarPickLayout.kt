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
import org.jetbrains.anko.CustomViewPropertiesKt
import org.jetbrains.anko.DimensionsKt
import org.jetbrains.anko.Sdk15PropertiesKt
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
                background = context.resolveThemeDrawable(R.attr.selectableItemBackground)
                CustomViewPropertiesKt.c(this, DimensionsKt.a(context, R.dimen.item_padding))
                CustomViewPropertiesKt.h(this, DimensionsKt.b(context, 9))

                imgCarPicture = ankoView({ CircleImageView(it) }, theme = 0) {
                    borderColor = colorOf(R.color.car_picture_border)
                    borderWidth = DimensionsKt.b(context, 4)
                    Sdk15PropertiesKt.e(this, R.drawable.car_placeholder)
                    fillColor = colorOf(R.color.car_picture_fill)
                }.lparams(width = DimensionsKt.b(context, 52), height = DimensionsKt.b(context, 52))

                txtCarName = textView {
                    Sdk15PropertiesKt.g(this, colorWithOpacity(R.color.text_tertiary, 80))
                    textSize = 14f
                    typeface = regularTypeface()
                    CustomViewPropertiesKt.c(this, DimensionsKt.a(context, R.dimen.item_padding))
                }.lparams(width = 0, weight = 1f)
            }
        }
    }

}
