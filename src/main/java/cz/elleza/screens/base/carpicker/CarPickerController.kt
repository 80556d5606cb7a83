/*
 * Builds one CarPickModel for each list entry, and every model shares the same click callback.
 */
package cz.elleza.screens.base.carpicker

import com.airbnb.epoxy.TypedEpoxyController

import cz.elleza.model.db.entities.DbCarListView

class CarPickerController(private val onCarClick: (DbCarListView?) -> Unit) : TypedEpoxyController<List<DbCarListView?>>() {

    override fun buildModels(data: List<DbCarListView?>?) {
        data?.forEach {
            carPickModel {
                // A null entry, the no-car option, gets id 0; for example [null, car 5] gives ids
                // 0 and 5.
                ids((it?.id ?: 0).toLong())
                car(it)
                clickListener(onCarClick)
            }
        }
    }

}
