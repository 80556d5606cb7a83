/*
 * Draws a ring in defaultColor and overlays an arc in percentColor whose length is the given share
 * of the full circle, growing symmetrically from the bottom. onSizeChanged fixes the arc bounds
 * that onDraw uses.
 */
package cz.elleza.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import cz.elleza.R
import cz.elleza.utils.getColorFromRes
import org.jetbrains.anko.dip

// Donut chart that shows a specified percentage of a circle in a selected color
class CirclePercentView(context: Context) : View(context) {
    private val percentPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val defaultPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    var percentage: Float = 0f
        set(value) {
            // Clamped to 0..1, so 1.5 draws a full ring and -0.2 an empty one.
            field = Math.max(0f, Math.min(1f, value))
            requestLayout()
            invalidate()
        }

    var percentColor: Int = getColorFromRes(R.color.m)
        set(value) {
            field = value
            percentPaint.color = value
            requestLayout()
            invalidate()
        }

    var defaultColor: Int = getColorFromRes(R.color.E)
        set(value) {
            field = value
            defaultPaint.color = value
            requestLayout()
            invalidate()
        }

    var circleWidth: Float = this.context.dip(7).toFloat()
        set(value) {
            field = value
            percentPaint.strokeWidth = value
            defaultPaint.strokeWidth = value
            requestLayout()
        }

    init {
        percentPaint.color = percentColor
        percentPaint.strokeWidth = circleWidth
        percentPaint.style = Paint.Style.STROKE
        defaultPaint.color = defaultColor
        defaultPaint.strokeWidth = circleWidth
        defaultPaint.style = Paint.Style.STROKE
    }


    /**
     * Angles are in degrees clockwise from three o'clock, and the arc is always centred at 90, the
     * bottom. Percentage 0.5 gives rest 90, start 0 and sweep 180, the lower half; percentage 1
     * gives start -90 and sweep 360.
     */
    private fun computeArcAngle(start: Boolean): Float {
        val restOfArcDegrees = (360f - 180f) * (1f - percentage)

        return if (start) restOfArcDegrees - 90 else 360f - restOfArcDegrees * 2
    }

    // The bounds of the arc, inset from the view's edges by half of the stroke width
    private val arcBounds = RectF()


    override fun onDraw(c: Canvas) {
        super.onDraw(c)


        // The full ring is drawn first so the arc paints over it.
        c.drawOval(arcBounds, defaultPaint)
        c.drawArc(arcBounds, computeArcAngle(true), computeArcAngle(false), false, percentPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Insetting by half the stroke keeps the stroke fully inside the view.
        arcBounds.set(circleWidth / 2, circleWidth / 2, w - circleWidth / 2f, h - circleWidth / 2f)
    }
}
