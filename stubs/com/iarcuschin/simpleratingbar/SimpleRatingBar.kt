/*
 * Stand-in for SimpleRatingBar (com.iarcuschin.simpleratingbar), which no registry here serves: a
 * row of stars that the user fills by touching or dragging across it, in steps of stepSize; the
 * listener hears each change.
 */
package com.iarcuschin.simpleratingbar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A star rating view: touches set the rating, onDraw clips each star's fill at the rating, and
 * onMeasure sizes the row from the number of stars, their size and the gap between them. The attrs
 * are passed only to View, so the library's own XML attributes in a layout have no effect here,
 * unlike SimpleRatingBar, which reads them.
 */
class SimpleRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** Where the row of stars starts. */
    enum class Gravity { Left }

    fun interface OnRatingBarChangeListener {
        fun onRatingChanged(simpleRatingBar: SimpleRatingBar, rating: Float, fromUser: Boolean)
    }

    private val density = resources.displayMetrics.density
    private val starSeparation = 4 * density
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = density }
    private val star = Path()
    private var drawBorder = true
    private var pressed = false
    private var listener: OnRatingBarChangeListener? = null

    var numberOfStars = 5
        set(value) { field = value; requestLayout(); invalidate() }
    /** Size of one star in pixels. */
    var starSize = 24 * density
        set(value) { field = value; requestLayout(); invalidate() }
    var stepSize = 0.5f
    var fillColor = 0xFFFFC107.toInt()
        set(value) { field = value; invalidate() }
    var pressedFillColor = fillColor
    var starBackgroundColor = 0xFFDDDDDD.toInt()
        set(value) { field = value; invalidate() }
    var pressedStarBackgroundColor = starBackgroundColor
    /**
     * This is stored but never read, so the stars always fill from the left, while SimpleRatingBar
     * also offers Right gravity.
     */
    var gravity = Gravity.Left

    /**
     * Only touches change the rating here, whereas SimpleRatingBar also lets code set it.
     */
    var rating = 0f
        private set

    fun setDrawBorderEnabled(enabled: Boolean) {
        drawBorder = enabled
        invalidate()
    }

    fun setOnRatingBarChangeListener(listener: OnRatingBarChangeListener) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = paddingLeft + paddingRight + numberOfStars * starSize + (numberOfStars - 1) * starSeparation
        val height = paddingTop + paddingBottom + starSize
        setMeasuredDimension(resolveSize(Math.ceil(width.toDouble()).toInt(), widthMeasureSpec),
                resolveSize(Math.ceil(height.toDouble()).toInt(), heightMeasureSpec))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                pressed = true
                setRatingFromTouch(event.x)
            }
            MotionEvent.ACTION_UP -> {
                pressed = false
                setRatingFromTouch(event.x)
                performClick()
            }
            MotionEvent.ACTION_CANCEL -> {
                pressed = false
                invalidate()
            }
        }
        return true
    }

    /** The stars up to the touched point fill, rounded up to a whole step. */
    private fun setRatingFromTouch(x: Float) {
        val stars = (x - paddingLeft + starSeparation) / (starSize + starSeparation)
        val steps = Math.ceil((stars / stepSize).toDouble()).toFloat()
        val newRating = Math.max(0f, Math.min(numberOfStars.toFloat(), steps * stepSize))
        if (newRating != rating) {
            rating = newRating
            listener?.onRatingChanged(this, rating, true)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val top = paddingTop.toFloat()
        for (index in 0 until numberOfStars) {
            val left = paddingLeft + index * (starSize + starSeparation)
            starPath(left, top)
            fillPaint.color = if (pressed) pressedStarBackgroundColor else starBackgroundColor
            canvas.drawPath(star, fillPaint)
            // The filled part of this star, cut at the rating.
            val filled = Math.max(0f, Math.min(1f, rating - index))
            if (filled > 0f) {
                canvas.save()
                canvas.clipRect(left, top, left + starSize * filled, top + starSize)
                fillPaint.color = if (pressed) pressedFillColor else fillColor
                canvas.drawPath(star, fillPaint)
                canvas.restore()
            }
            if (drawBorder) {
                borderPaint.color = fillColor
                canvas.drawPath(star, borderPaint)
            }
        }
    }

    /** A five-pointed star in the square of starSize at left, top. */
    private fun starPath(left: Float, top: Float) {
        val radius = starSize / 2
        val centerX = left + radius
        val centerY = top + radius
        star.reset()
        for (point in 0 until 10) {
            val r = if (point % 2 == 0) radius else radius * 0.4f
            val angle = Math.PI / 5 * point - Math.PI / 2
            val x = centerX + (r * Math.cos(angle)).toFloat()
            val y = centerY + (r * Math.sin(angle)).toFloat()
            if (point == 0) star.moveTo(x, y) else star.lineTo(x, y)
        }
        star.close()
    }
}
