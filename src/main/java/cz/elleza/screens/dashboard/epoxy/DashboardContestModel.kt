/*
 * Fills a ContestLayout from a dashboard contest item: the image or a placeholder colour, the
 * title, the description, and a read button that hands the item to onClick. It works like the
 * article model but has no date, source or title background.
 */
package cz.elleza.screens.dashboard.epoxy

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import cz.elleza.R
import cz.elleza.model.entity.DashboardItem
import cz.elleza.screens.base.epoxy.EpoxyViewLayoutModel
import cz.elleza.screens.dashboard.ContestLayout
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.loadUrlWithPlaceholder
import org.jetbrains.anko.sdk21.coroutines.onClick

open class DashboardContestModel : EpoxyViewLayoutModel<ContestLayout>() {
    @set:JvmName("assignContestItem")
    lateinit var contestItem: DashboardItem
    lateinit var onClick: (DashboardItem) -> Unit

    override fun createLayout(parent: ViewGroup) = ContestLayout(parent)

    override fun bindLayout(layout: ContestLayout) {
        // A null or empty image id gives a flat placeholder colour in place of a loaded image.
        if (contestItem.data.contest?.imageId.isNullOrEmpty()) {
            layout.image.setImageDrawable(ColorDrawable(layout.image.getColorFromRes(R.color.placeholder)))
        } else {
            // The check above has ruled out a null contest and a null imageId, so these assertions
            // hold.
            layout.image.loadUrlWithPlaceholder(contestItem.data.contest!!.imageId!!, R.color.placeholder)
        }

        layout.title.text = contestItem.data.contest?.title
        layout.text.text = contestItem.data.contest?.description

        // The listener is reattached on each bind, so a recycled layout reports the contest item
        // bound now.
        layout.readButton.onClick {
            onClick(contestItem)
        }
    }
}
