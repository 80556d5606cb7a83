/*
 * Creates a RecyclerView that fills its parent and lists the other-car valuation, built in the
 * parent's Anko context and backed by an adapter the caller supplies.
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

class OtherCarValuationListLayout(private val parent: ViewGroup,
                                  private val adapter: RecyclerView.Adapter<EpoxyViewHolder>) {

    /**
     * Assigned only once createView has run.
     */
    lateinit var recyclerView: RecyclerView

    fun createView(): View {
        with(parent.getAnkoContext()) {
            return recyclerView {
                layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
                backgroundColor = getColorFromRes(R.color.list_background)
                id = android.R.id.list
                layoutManager = LinearLayoutManager(context)
                // Qualified with the class name because inside this block a plain adapter refers
                // to the RecyclerView's own property.
                adapter = this@OtherCarValuationListLayout.adapter
                // Tells RecyclerView that adapter changes do not change its own size, so it can
                // skip measuring itself again.
                setHasFixedSize(true)
            }.also {
                recyclerView = it
            }
        }
    }
}
