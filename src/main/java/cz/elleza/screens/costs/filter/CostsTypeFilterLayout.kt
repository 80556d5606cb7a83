/*
 * Builds the list view for the filter screen as one full-size RecyclerView with a vertical
 * LinearLayoutManager bound to the given adapter. The view is stored in list so the fragment can
 * add decorations to it after creation.
 */
package cz.elleza.screens.costs.filter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.elleza.screens.layout.ViewLayout
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView

class CostsTypeFilterLayout(
    parent: ViewGroup,
    private val costTypesAdapter: RecyclerView.Adapter<*>
) : ViewLayout(parent) {

    /**
     * list is assigned only inside createViewInternal, so reading it earlier throws.
     */
    lateinit var list: RecyclerView

    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View {
        list = ankoContext.recyclerView {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            layoutManager = LinearLayoutManager(context)
            adapter = costTypesAdapter
            // setHasFixedSize tells the RecyclerView that adapter changes never alter its own
            // size.
            setHasFixedSize(true)
        }
        return list
    }
}
