/*
 * A RecyclerView that sits at full height inside a scrolling parent: it leaves nested scrolling
 * to that parent instead of scrolling itself.
 */
package cz.elleza.views

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

class InnerRecyclerView(context: Context) : RecyclerView(context) {

    init {
        isNestedScrollingEnabled = false
    }
}
