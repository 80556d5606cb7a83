/*
 * Model for the static history heading; its bind does nothing because the layout sets everything
 * when it is created.
 */
package cz.elleza.screens.tachoupdate.epoxy

import android.view.ViewGroup
import cz.elleza.screens.base.epoxy.EpoxyViewLayoutModel

class HistoryTitleModel: EpoxyViewLayoutModel<HistoryTitleLayout>() {
    override fun bindLayout(layout: HistoryTitleLayout) {
        // nothing to do here
    }

    override fun createLayout(parent: ViewGroup): HistoryTitleLayout {
        return HistoryTitleLayout(parent)
    }

}
