/*
 * Builds the square "add photo" tile for the end of the car-image list, using Anko inside the
 * parent's context. An outer frame holds an inner frame sized by car_image_size, and that inner
 * frame holds a large plus sign above a short label. createView stores the inner frame in
 * btnAddPhoto, and the adapter attaches its click handler there.
 */
package cz.elleza.screens.caredit

import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import cz.elleza.R
import cz.elleza.utils.getAnkoContext
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.regularTypeface

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView

class ButtonHolderLayout(private val parent: ViewGroup) {

    /**
     * Assigned only inside createView, so reading it before createView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var btnAddPhoto: View

    fun createView(): View = with(parent.getAnkoContext()) {
        frameLayout {
            btnAddPhoto = frameLayout {
                backgroundResource = R.drawable.bg_add_photo
                padding = dip(12)

                textView {
                    text = "+"
                    typeface = regularTypeface()
                    textColor = getColorFromRes(R.color.add_photo_text)
                    textSize = 40f
                }.lparams {
                    // Both texts are centred in the same frame, so these margins shift the plus
                    // sign up by 10dp and the label down by 16dp, which keeps them from
                    // overlapping.
                    gravity = Gravity.CENTER
                    bottomMargin = dip(10)
                }

                textView {
                    textResource = R.string.add_photo
                    typeface = regularTypeface()
                    textColor = getColorFromRes(R.color.add_photo_text)
                    textSize = 13f
                }.lparams {
                    gravity = Gravity.CENTER
                    topMargin = dip(16)
                }
            }.lparams {
                leftMargin = dip(8)
                rightMargin = dip(8)
                width = dimen(R.dimen.car_image_size)
                height = dimen(R.dimen.car_image_size)
                gravity = Gravity.CENTER
            }
        }
    }
}
