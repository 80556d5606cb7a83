/*
 * Calls func when a RecyclerView scrolls to its last item, then stays silent until canLoadMore is
 * set true again, so the caller decides when the next page may be requested.
 */
package cz.elleza.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class InfiniteScrollListener(private val func: () -> Unit, private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    /**
     * Turned off after each trigger; the owner must reset it after loading.
     */
    var canLoadMore: Boolean = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val totalItemCount = layoutManager.itemCount
        val visibleItemCount = layoutManager.childCount

        // Lists with fewer than 4 items never trigger loading.
        if (totalItemCount < 4) {
            return
        }

        // The first visible position plus the visible count reaching the item count means the end
        // of the list is on screen.
        if (canLoadMore && firstVisibleItem + visibleItemCount >= totalItemCount) {
            func()
            canLoadMore = false
        }
    }

}
