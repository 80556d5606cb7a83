/*
 * Builds a full-screen white frame that stacks a vertically scrolling list under a centered
 * progress spinner and a centered empty-list message. The three views are kept in lateinit fields,
 * so the caller can switch their visibility once createView has run. Reading those fields before
 * then throws. Both overlays start hidden, so only the list shows until the caller changes that.
 */
package cz.elleza.screens.layout

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import cz.elleza.R
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.getStringRes
import cz.elleza.utils.regularTypeface

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.recyclerview.v7.recyclerView

class ListLayout(val addDecoration: Boolean = true) : AnkoComponent<ViewGroup> {

    /**
     * Set inside createView. Each createView call overwrites all three fields with the newest
     * views.
     */
    lateinit var list: RecyclerView
    lateinit var progress: ProgressBar
    lateinit var empty: TextView

    override fun createView(ui: AnkoContext<ViewGroup>): View = with(ui) {
        frameLayout {
            backgroundColor = getColorFromRes(R.color.white)
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)

            list = recyclerView {
                // With clipping off, rows can scroll through the padding area instead of being cut
                // off at its edge.
                clipToPadding = false
                layoutManager = LinearLayoutManager(ctx)
                // When enabled, each row gets a 1dp divider line inset by 16dp from the edges.
                // Passing false leaves rows with no separator.
                if (addDecoration) {
                    val divider = HorizontalDividerItemDecoration.Builder(ctx)
                            .colorResId(R.color.divider)
                            .size(dip(1))
                            .margin(dip(16)).build()
                    addItemDecoration(divider)
                }
            }.lparams(width = matchParent, height = matchParent)

            // The spinner and the message are added after the list, so they draw on top of it in
            // the shared frame.
            progress = progressBar {
                visibility = View.GONE
            }.lparams(width = wrapContent, height = wrapContent) {
                gravity = Gravity.CENTER
            }

            empty = textView {
                visibility = View.GONE
                text = getStringRes(R.string.list_empty)
                typeface = regularTypeface()
                textSize = 16F
            }.lparams(width = wrapContent, height = wrapContent) {
                gravity = Gravity.CENTER
            }
        }
    }

}
