/*
 * Forwards show-more taps to onClick, which must be set before binding; the listener is reset on
 * each bind.
 */
package cz.elleza.screens.tachoupdate.epoxy

import android.view.ViewGroup
import cz.elleza.screens.base.epoxy.EpoxyViewLayoutModel

open class ShowMoreModel : EpoxyViewLayoutModel<ShowMoreLayout>() {

    lateinit var onClick: () -> Unit

    override fun bindLayout(layout: ShowMoreLayout) {
        layout.btnShowMore.setOnClickListener {
            onClick()
        }
    }

    override fun createLayout(parent: ViewGroup): ShowMoreLayout {
       return ShowMoreLayout(parent)
    }
}
