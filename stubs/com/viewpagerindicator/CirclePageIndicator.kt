/*
 * Stand-in for ViewPagerIndicator's CirclePageIndicator, which no registry here serves: a row of
 * dots, one per page of a ViewPager, with the current page's dot filled; the filled dot follows
 * the pager as it scrolls.
 */
package com.viewpagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.viewpager.widget.ViewPager

class CirclePageIndicator(context: Context) : View(context), ViewPager.OnPageChangeListener {

    private val pagePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private var viewPager: ViewPager? = null
    private var currentPage = 0
    private var pageOffset = 0f

    /** Colour of the dots of the other pages. */
    var pageColor: Int = 0x66FFFFFF
        set(value) { field = value; invalidate() }

    /** Colour of the current page's dot, and of the other dots' outline. */
    var fillColor: Int = 0xFFFFFFFF.toInt()
        set(value) { field = value; invalidate() }

    /** Dot radius in pixels. */
    var radius: Float = 3 * resources.displayMetrics.density
        set(value) { field = value; requestLayout(); invalidate() }

    /** Width of the other dots' outline in pixels; 0 draws none. */
    var strokeWidth: Float = 0f
        set(value) { field = value; invalidate() }

    /** Whether the row of dots is centred, or starts at the left. */
    var isCentered: Boolean = true
        set(value) { field = value; invalidate() }

    private val pageCount: Int
        get() = viewPager?.adapter?.count ?: 0

    fun setViewPager(view: ViewPager) {
        if (viewPager === view) return
        viewPager?.removeOnPageChangeListener(this)
        viewPager = view
        view.addOnPageChangeListener(this)
        currentPage = view.currentItem
        pageOffset = 0f
        notifyDataSetChanged()
    }

    /** Call when the pager's pages have changed. */
    fun notifyDataSetChanged() {
        currentPage = Math.min(viewPager?.currentItem ?: 0, Math.max(pageCount - 1, 0))
        requestLayout()
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        currentPage = position
        pageOffset = positionOffset
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        if (pageOffset == 0f) {
            currentPage = position
            invalidate()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = pageCount
        val rowWidth = if (count == 0) 0f else (3 * count - 1) * radius
        val width = paddingLeft + paddingRight + Math.ceil(rowWidth.toDouble()).toInt()
        val height = paddingTop + paddingBottom + Math.ceil((2 * radius + strokeWidth).toDouble()).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount
        if (count == 0) return
        // Dots are 2r wide with r between them.
        val step = 3 * radius
        val rowWidth = (3 * count - 1) * radius
        val left = if (isCentered) paddingLeft + (width - paddingLeft - paddingRight - rowWidth) / 2 else paddingLeft.toFloat()
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        pagePaint.color = pageColor
        strokePaint.color = fillColor
        strokePaint.strokeWidth = strokeWidth
        fillPaint.color = fillColor
        for (page in 0 until count) {
            val centerX = left + radius + page * step
            canvas.drawCircle(centerX, centerY, radius, pagePaint)
            if (strokeWidth > 0) canvas.drawCircle(centerX, centerY, radius - strokeWidth / 2, strokePaint)
        }
        canvas.drawCircle(left + radius + (currentPage + pageOffset) * step, centerY, radius, fillPaint)
    }
}
