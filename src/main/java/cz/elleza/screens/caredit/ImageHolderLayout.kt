/*
 * Builds one square tile of the car-image list, the same size as the "add photo" tile: viewLayout
 * carries the marked/unmarked background, image shows the photo and viewPrimary is the small badge
 * of the primary photo.
 */
package cz.elleza.screens.caredit

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import cz.elleza.R
import cz.elleza.utils.getAnkoContext

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.view

class ImageHolderLayout(private val parent: ViewGroup) {

    lateinit var viewLayout: View
    lateinit var image: ImageView
    lateinit var viewPrimary: View

    fun createView(): View = with(parent.getAnkoContext()) {
        frameLayout {
            viewLayout = frameLayout {
                backgroundResource = R.drawable.bg_image_unmarked
                padding = dip(2)

                image = imageView {
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                }.lparams(matchParent, matchParent)

                viewPrimary = view {
                    backgroundResource = R.color.colorAccent
                }.lparams(dip(12), dip(12)) {
                    gravity = Gravity.TOP or Gravity.END
                    topMargin = dip(6)
                    rightMargin = dip(6)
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
