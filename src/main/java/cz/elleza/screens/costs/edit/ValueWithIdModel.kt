/*
 * Binds one ValueWithId into a row and forwards taps to onItemClick. Both lateinit fields must be
 * set before binding.
 */
package cz.elleza.screens.costs.edit

import android.view.ViewGroup
import cz.elleza.screens.base.epoxy.EpoxyViewLayoutModel
import org.jetbrains.anko.sdk21.coroutines.onClick

open class ValueWithIdModel : EpoxyViewLayoutModel<ValueWithIdLayout>() {

    lateinit var valueWithId: ValueWithId

    lateinit var onItemClick:(ValueWithId) -> Unit

    override fun bindLayout(layout: ValueWithIdLayout) = with(layout) {
        txtValue.text = valueWithId.value

        // The handler is set again on each bind, so a reused row reports its current value.
        txtValue.onClick { onItemClick(valueWithId) }
    }

    override fun createLayout(parent: ViewGroup): ValueWithIdLayout = ValueWithIdLayout(parent)

}
