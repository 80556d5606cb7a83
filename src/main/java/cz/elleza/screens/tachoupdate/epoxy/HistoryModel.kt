/*
 * Shows one CarHistoryItem in a HistoryLayout as its formatted date and kilometres. The edit
 * button appears only when visible is true, and taps go to onEditClick. item and onEditClick must
 * be set before binding.
 */
package cz.elleza.screens.tachoupdate.epoxy

import android.view.ViewGroup
import cz.elleza.model.entity.CarHistoryItem
import cz.elleza.screens.base.epoxy.EpoxyViewLayoutModel
import cz.elleza.utils.formatDate
import cz.elleza.utils.formatKilometers
import cz.elleza.utils.setVisible

open class HistoryModel : EpoxyViewLayoutModel<HistoryLayout>() {

    lateinit var item: CarHistoryItem
    var visible = false
    lateinit var onEditClick: () -> Unit

    override fun bindLayout(layout: HistoryLayout) {
        layout.btnEdit.setVisible(visible)
        // The listener is replaced on each bind, so a reused row calls the current model's
        // callback.
        layout.btnEdit.setOnClickListener {
            onEditClick()
        }

        layout.txtDate.text = item.createdAt.formatDate()
        layout.txtKms.text = item.tacho.formatKilometers()
    }

    override fun createLayout(parent: ViewGroup): HistoryLayout {
        return HistoryLayout(parent)
    }
}
