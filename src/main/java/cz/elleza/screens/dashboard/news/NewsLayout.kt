/*
 * Builds the news screen's views in code: a colored frame holding a swipe-to-refresh container
 * around a vertical list bound to the given adapter. The list and the refresh view are kept so the
 * fragment can attach listeners after createView has run.
 */
package cz.elleza.screens.dashboard.news

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.epoxy.EpoxyViewHolder
import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.utils.getColorFromRes
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.support.v4.swipeRefreshLayout

class NewsLayout(parent: ViewGroup, val adapter: RecyclerView.Adapter<EpoxyViewHolder>) : ViewLayout(parent) {

    /**
     * Assigned only inside createViewInternal, so reading either view before that throws.
     */
    lateinit var list: RecyclerView
    lateinit var listRefreshLayout: SwipeRefreshLayout

    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View = with(ankoContext) {
        frameLayout {
            backgroundColor = getColorFromRes(R.color.background)

            listRefreshLayout = swipeRefreshLayout {
                list = recyclerView {
                    id = android.R.id.list
                    clipToPadding = false
                    layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
                    // Qualified because inside the recyclerView block a plain adapter means the
                    // RecyclerView's own property.
                    adapter = this@NewsLayout.adapter
                    setHasFixedSize(true)
                }
            }
        }
    }
}
