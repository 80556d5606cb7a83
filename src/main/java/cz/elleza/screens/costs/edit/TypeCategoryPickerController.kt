/*
 * Builds one clickable row per value, labelled with its id, and passes the clicked value to the
 * given callback; null data builds nothing.
 */
package cz.elleza.screens.costs.edit

import com.airbnb.epoxy.TypedEpoxyController

class TypeCategoryPickerController(private val onValueClick: (ValueWithId) -> Unit) : TypedEpoxyController<List<ValueWithId>>() {
    override fun buildModels(data: List<ValueWithId>?) {
        data?.forEach { id ->
            ValueWithIdModel_()
                    .text(id.id)
                    .valueWithId(id)
                    .onItemClick(onValueClick)
                    .let { add(it) }
        }
    }
}
