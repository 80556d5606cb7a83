/*
 * Epoxy model that binds one picker row: it fills a CarPickLayout from a car that may be null and
 * reports taps. A null car stands for the no-car option.
 */
package cz.elleza.screens.base.carpicker

import android.view.View
import android.view.ViewGroup

import cz.alrenex.extensions.android.visibleOrGone
import cz.elleza.R
import cz.elleza.model.db.entities.DbCarListView
import cz.elleza.screens.base.epoxy.EpoxyViewLayoutModel
import cz.elleza.utils.loadUrlWithCallback

import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.sdk21.coroutines.onClick

open class CarPickModel : EpoxyViewLayoutModel<CarPickLayout>() {

    /**
     * Must be assigned before the row is bound, because bindLayout always attaches it as the click
     * handler.
     */
    lateinit var onCarClick: (DbCarListView?) -> Unit
    var car: DbCarListView? = null

    override fun createLayout(parent: ViewGroup) = CarPickLayout(parent)

    override fun bindLayout(layout: CarPickLayout) {
        car?.let {
            layout.imgCarPicture.visibleOrGone(true)
            if (it.primaryImage.isNotEmpty()) {
                layout.imgCarPicture.loadUrlWithCallback(it.primaryImage)
            } else {
                // set placeholder image
                layout.imgCarPicture.imageResource = R.drawable.car_placeholder
            }
            layout.txtCarName.text = it.name
        } ?: run {
            // INVISIBLE rather than gone keeps the picture's 52dp slot, so the no-car text lines
            // up with the car names in other rows.
            layout.imgCarPicture.visibility = View.INVISIBLE
            layout.txtCarName.textResource = R.string.car_picker_no_car
        }

        layout.itemView.onClick { onCarClick(car) }
    }

}
