/*
 * Builds the search screen's views in code with Anko. A full-size FrameLayout stacks a list, a
 * centred progress bar and a centred empty-state text. The progress bar and text start GONE. The
 * three public fields are set while createViewInternal runs, and the fragment then toggles their
 * visibility.
 */
package cz.elleza.screens.homeservice.search

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.getStringRes
import cz.elleza.utils.regularTypeface
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class SearchServiceLayout(parent: ViewGroup) : ViewLayout(parent) {

    /**
     * Each of these is assigned only inside createViewInternal, and reading one earlier throws.
     */
    lateinit var list: RecyclerView
    lateinit var progress: ProgressBar
    lateinit var empty: TextView

    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View {
        return ankoContext.frameLayout {
            backgroundColor = getColorFromRes(R.color.E)
            lparams(matchParent, matchParent) {}

            // The list fills the frame. Its rows are split by 1dp dividers in R.color.q, inset
            // 16dp. Turning clipToPadding off lets rows draw into any padding area.
            list = recyclerView {
                clipToPadding = false
                layoutManager = LinearLayoutManager(ankoContext.ctx)
                addItemDecoration(HorizontalDividerItemDecoration.Builder(ankoContext.ctx)
                        .colorResId(R.color.q)
                        .size(dip(1))
                        .margin(dip(16))
                        .build())
            }.lparams(matchParent, matchParent)

            // The progress bar is declared after the list, so the FrameLayout draws it on top of
            // the list.
            progress = progressBar { visibility = View.GONE }.lparams(wrapContent, wrapContent) {
                gravity = Gravity.CENTER
            }

            // This 16sp text is padded 16dp on every side. It is centred within its own bounds,
            // and lparams centres it in the frame.
            empty = textView {
                visibility = View.GONE
                text = getStringRes(R.string.H9)
                typeface = regularTypeface()
                textSize = 16f
                dip(16).let { padding = it; gravity = Gravity.CENTER }
            }.lparams(wrapContent, wrapContent) {
                gravity = Gravity.CENTER
            }
        }
    }
}
