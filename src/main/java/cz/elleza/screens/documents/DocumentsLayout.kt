/*
 * Builds the documents screen in code with the Anko DSL: a CoordinatorLayout holding an
 * empty-state column, a swipe-to-refresh list bound to the supplied adapter, and a floating add
 * button in the bottom end corner. createView creates the views and assigns them to the lateinit
 * properties, so those properties must not be read before it runs, and each further call replaces
 * them with new views. The caller owns the adapter and the data behind it.
 */
package cz.elleza.screens.documents

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import cz.elleza.R
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.visible
import org.jetbrains.anko.UI
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.design.floatingActionButton
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.support.v4.swipeRefreshLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class DocumentsLayout(val ctx: Context, val adapter: RecyclerView.Adapter<*>) {
    //region Public properties
    lateinit var root: View
    /**
     * Wraps the RecyclerView; the caller sets its refresh listener and toggles isRefreshing.
     */
    lateinit var listRefreshLayout: SwipeRefreshLayout
    lateinit var emptyView : View
    lateinit var addButton : FloatingActionButton
    //endregion

    // region Public methods
    fun createView(): View = ctx.UI {
        root = coordinatorLayout {
            emptyView = verticalLayout {
                gravity = Gravity.CENTER_HORIZONTAL
                // Starts hidden and is shown only when the caller decides the list is empty.
                visible = false

                imageView(R.drawable.ic_documents_empty) {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    adjustViewBounds = true
                }.lparams(wrapContent, dip(140)) {
                    topMargin = dip(56)
                }

                textView(R.string.music_no_songs) {
                    typeface = regularTypeface()
                    textSize = 14f
                    textColor = colorWithAlpha(R.color.text_secondary, 70)
                    setLineSpacing(0f, 1.2f)
                    gravity = Gravity.CENTER
                }.lparams {
                    margin = dip(36)
                }
            }.lparams(matchParent, matchParent)

            // Added after emptyView, so inside the CoordinatorLayout it is drawn above it.
            listRefreshLayout = swipeRefreshLayout {
                recyclerView {
                    // A fixed id lets the framework save and restore the list's scroll state when
                    // the view is recreated.
                    id = android.R.id.list
                    layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
                    layoutManager = LinearLayoutManager(ctx)
                    adapter = this@DocumentsLayout.adapter
                    // Allowed because the list's size comes from its parent, not from its items.
                    setHasFixedSize(true)
                    // Draws a 1dp divider between rows, inset 16dp from the edges.
                    addItemDecoration(
                            HorizontalDividerItemDecoration.Builder(ctx)
                                    .colorResId(R.color.divider)
                                    .size(dip(1))
                                    .margin(dip(16))
                                    .build()
                    )
                }
            }

            addButton = floatingActionButton {
                imageResource = R.drawable.ic_add
                backgroundTintList = ColorStateList.valueOf(getColorFromRes(R.color.accent))
                size = FloatingActionButton.SIZE_AUTO
            }.lparams {
                // Pins the button to the bottom and the end edge, which is the left edge in
                // right-to-left layouts.
                gravity = GravityCompat.END or Gravity.BOTTOM
                margin = dip(16)
            }
        }
    }.view
    //endregion
}
