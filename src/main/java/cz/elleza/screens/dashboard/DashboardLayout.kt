/*
 * Builds the dashboard screens' views in code: a coloured frame holding a swipe-to-refresh
 * container around a vertical list bound to the given adapter. BaseDashboardFragment attaches its
 * paging and refresh listeners to the two views kept here.
 */
package cz.elleza.screens.dashboard

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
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

class DashboardLayout(parent: ViewGroup, val adapter: RecyclerView.Adapter<EpoxyViewHolder>) : ViewLayout(parent) {

    lateinit var list: RecyclerView
    lateinit var listRefreshLayout: SwipeRefreshLayout

    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View = with(ankoContext) {
        frameLayout {
            backgroundColor = getColorFromRes(R.color.background)

            listRefreshLayout = swipeRefreshLayout {
                list = recyclerView {
                    id = android.R.id.list
                    clipToPadding = false
                    layoutManager = LinearLayoutManager(context)
                    adapter = this@DashboardLayout.adapter
                }
            }
        }
    }
}
