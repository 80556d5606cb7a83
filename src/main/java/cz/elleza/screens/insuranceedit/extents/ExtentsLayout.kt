/*
 * Builds the extents screen in code with Anko: a frame layout wrapping a ListLayout. It exposes
 * that layout's list, progress bar and empty text and attaches a new ExtentsAdapter to the list.
 */
package cz.elleza.screens.insuranceedit.extents

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cz.elleza.screens.layout.ListLayout
import cz.elleza.utils.getAnkoContext

import org.jetbrains.anko.UI
import org.jetbrains.anko.frameLayout

class ExtentsLayout(val ctx: Context) {

    lateinit var list: RecyclerView
    lateinit var progress: ProgressBar
    lateinit var emptyText: TextView

    lateinit var adapter: ExtentsAdapter

    fun createView(): View {
        // Each call makes a fresh adapter, so items shown in an earlier view are not carried over.
        adapter = ExtentsAdapter(ctx)

        val listView = ListLayout()

        return ctx.UI {
            frameLayout {
                addView(listView.createView(getAnkoContext()))
                list = listView.list
                progress = listView.progress
                emptyText = listView.empty
                list.adapter = adapter
            }
        }.view
    }

}
