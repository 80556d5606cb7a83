/*
 * Builds the detail screen's view tree with Anko: a SwipeRefreshLayout wrapping a full-size
 * RecyclerView that uses the adapter passed in. listRefreshLayout is assigned only while
 * createView runs, so it must be called before the field is read.
 */
package cz.elleza.screens.documents.detail

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.support.v4.swipeRefreshLayout

class DetailDocumentLayout(
    private val ctx: Context,
    private val adapter: RecyclerView.Adapter<*>
) {

    lateinit var listRefreshLayout: SwipeRefreshLayout

    fun createView(): View {
        return AnkoContext.create(ctx, ctx).apply {
            listRefreshLayout = swipeRefreshLayout {
                // The refresh gesture starts disabled and stays off until isEnabled is set to
                // true.
                isEnabled = false

                recyclerView {
                    layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
                    id = android.R.id.list
                    padding = dip(16)
                    // With 16dp padding and clipping off, items scroll through the padded edge
                    // instead of being cut off at it.
                    clipToPadding = false
                    // ctx here is the AnkoContext's context
                    layoutManager = LinearLayoutManager(ctx)
                    // The qualified this is needed because inside this block a bare adapter refers
                    // to the RecyclerView's own property.
                    adapter = this@DetailDocumentLayout.adapter
                }
            }
        }.view
    }
}
