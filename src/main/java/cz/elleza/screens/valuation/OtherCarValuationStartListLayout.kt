/*
 * Creates a full-screen vertical RecyclerView bound to the adapter passed in, and keeps it in list
 * for later scrolling.
 */
package cz.elleza.screens.valuation

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import cz.elleza.R
import cz.elleza.utils.getAnkoContext
import cz.elleza.utils.getColorFromRes
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView

class OtherCarValuationStartListLayout(
    private val parent: ViewGroup,
    private val adapter: RecyclerView.Adapter<EpoxyViewHolder>
) {
    /**
     * Assigned only by createView; scrolling callers must wait until the view exists.
     */
    lateinit var list: RecyclerView

    fun createView(): View {
        return parent.getAnkoContext().recyclerView {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            backgroundColor = getColorFromRes(R.color.screen_background)
            // The framework list id gives the view an id, which Android needs before it saves and
            // restores the view's state.
            id = android.R.id.list

            layoutManager = LinearLayoutManager(context)
            adapter = this@OtherCarValuationStartListLayout.adapter
            // The list fills its parent, so adapter changes never alter its own size, which is
            // what setHasFixedSize promises.
            setHasFixedSize(true)
        }.also {
            list = it
        }
    }
}
