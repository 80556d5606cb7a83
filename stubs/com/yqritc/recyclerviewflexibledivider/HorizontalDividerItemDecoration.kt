/*
 * Stand-in for RecyclerView-FlexibleDivider's HorizontalDividerItemDecoration, which no registry
 * here serves: draws a horizontal line of the given colour and thickness below each item of a
 * vertical list except the last, inset by the given margins, and leaves room for it.
 */
package com.yqritc.recyclerviewflexibledivider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class HorizontalDividerItemDecoration private constructor(builder: Builder) : RecyclerView.ItemDecoration() {

    /** Margins of the divider below the item at a position, in pixels. */
    interface MarginProvider {
        fun dividerLeftMargin(position: Int, parent: RecyclerView): Int
        fun dividerRightMargin(position: Int, parent: RecyclerView): Int
    }

    fun interface VisibilityProvider {
        fun shouldHideDivider(position: Int, parent: RecyclerView): Boolean
    }

    private val paint = Paint().apply { color = builder.color; style = Paint.Style.FILL }
    private val size = builder.size
    private val marginProvider = builder.marginProvider
    private val visibilityProvider = builder.visibilityProvider

    private fun hasDivider(position: Int, parent: RecyclerView): Boolean {
        val count = parent.adapter?.itemCount ?: 0
        return position != RecyclerView.NO_POSITION && position < count - 1 &&
                visibilityProvider?.shouldHideDivider(position, parent) != true
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(0, 0, 0, if (hasDivider(position, parent)) size else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(child)
            if (!hasDivider(position, parent)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin + child.translationY.toInt()
            val left = parent.paddingLeft + (marginProvider?.dividerLeftMargin(position, parent) ?: 0)
            val right = parent.width - parent.paddingRight - (marginProvider?.dividerRightMargin(position, parent) ?: 0)
            canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + size).toFloat(), paint)
        }
    }

    class Builder(private val context: Context?) {
        /**
         * With no colour set, this stub paints a fixed light grey about one dip thick. The
         * library, given no colour, paint or drawable, draws the theme's list divider drawable at
         * that drawable's own height.
         */
        internal var color = 0xFFDDDDDD.toInt()
        internal var size = Math.max(1, Math.round(context?.resources?.displayMetrics?.density ?: 1f))
        internal var marginProvider: MarginProvider? = null
        internal var visibilityProvider: VisibilityProvider? = null

        fun color(color: Int) = apply { this.color = color }

        fun colorResId(colorResId: Int) = color(ContextCompat.getColor(context!!, colorResId))

        /** Thickness in pixels. */
        fun size(size: Int) = apply { this.size = size }

        /** The same left and right margin, in pixels, for every divider. */
        fun margin(margin: Int) = marginProvider(object : MarginProvider {
            override fun dividerLeftMargin(position: Int, parent: RecyclerView) = margin
            override fun dividerRightMargin(position: Int, parent: RecyclerView) = margin
        })

        fun marginProvider(provider: MarginProvider) = apply { marginProvider = provider }

        fun visibilityProvider(provider: VisibilityProvider) = apply { visibilityProvider = provider }

        fun build() = HorizontalDividerItemDecoration(this)
    }
}
