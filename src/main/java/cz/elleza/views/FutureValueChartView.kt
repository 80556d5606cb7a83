/*
 * Draws a four-point price forecast over a gradient background: a vertical grid, a baseline, a
 * "today" label plus three date labels built from startDate, and a polyline with marked points and
 * price texts. setPrices stores the four values and their minimum and maximum, which priceToY uses
 * to map each price into a fixed vertical band. onSizeChanged rebuilds the gradient for the new
 * height. All drawing shares one Paint, so each section sets every property it relies on before
 * drawing.
 */
package cz.elleza.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.view.View
import cz.elleza.R
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.formatCurrency
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.getStringRes
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.semiboldTypeface
import org.jetbrains.anko.dip
import org.threeten.bp.LocalDate

class FutureValueChartView(context: Context) : View(context) {
    companion object {
        val TAG: String = FutureValueChartView::class.java.name
    }

    private var currentPrice = 0
    private var priceAfter1 = 0
    private var priceAfter2 = 0
    private var priceAfter3 = 0
    private var maxPrice = 0
    private var minPrice = 0
    private var currency = getStringRes(R.string.b6)

    var startDate: LocalDate = LocalDate.now()
        set(date) {
            field = date
            requestLayout()
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val gridColor = colorWithAlpha(R.color.n, 10)
    private val labelColor = colorWithAlpha(R.color.n, 50)
    private val lineColor = getColorFromRes(R.color.n)
    private val pointColor = colorWithAlpha(R.color.E, 70)
    private val innerPointColor = getColorFromRes(R.color.m)
    private val priceTextColor = colorWithAlpha(R.color.e, 60)
    private val captionColor = colorWithAlpha(R.color.n, 80)

    private val typeface = regularTypeface()
    private val boldTypeface = semiboldTypeface()

    /**
     * The gradient is vertical only: it runs from the top to height and clamps beyond that, so
     * width is not used.
     */
    private fun createGradient(width: Float, height: Float): Shader {
        return LinearGradient(
            0f, 0f, 0f, height,
            getColorFromRes(R.color.E),
            colorWithAlpha(R.color.o, 40),
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Built with zero height until onSizeChanged replaces it with one sized to the view.
     */
    private var gradient: Shader = createGradient(0f, 0f)

    /**
     * Higher prices map to smaller y. With min 100, max 200, maxHeight 360 and topPadding 310,
     * price 200 maps to 310, 150 to 490 and 100 to 670. Equal prices all map to 670.
     */
    private fun priceToY(price: Int, maxHeight: Float, topPadding: Float): Float {
        val priceRange = maxPrice - minPrice
        val relativePrice = price - minPrice
        return topPadding + maxHeight * (1 - relativePrice.toFloat() / priceRange.coerceAtLeast(1))
    }

    fun setPrices(currentPrice: Int, priceAfter1: Int, priceAfter2: Int, priceAfter3: Int, currency: String) {
        this.currentPrice = currentPrice
        this.priceAfter1 = priceAfter1
        this.priceAfter2 = priceAfter2
        this.priceAfter3 = priceAfter3
        val allPrices = listOf(currentPrice, priceAfter1, priceAfter2, priceAfter3)
        // The list always has four items, so neither result is null.
        maxPrice = allPrices.maxOrNull()!!
        minPrice = allPrices.minOrNull()!!
        this.currency = currency
        requestLayout()
        invalidate()
    }

    override fun onDraw(c: Canvas) {
        super.onDraw(c)

        // Gradient background
        paint.shader = gradient
        paint.style = Paint.Style.FILL
        c.drawRect(0f, 0f, c.width.toFloat(), c.height.toFloat(), paint)
        // Clearing the shader lets the later grid, text and points use plain paint colors.
        paint.shader = null

        // Grid lines
        val gridLeft = c.width / 15f
        val gridHorizontalInterval = gridLeft
        val gridTop = 0f
        val gridBottom = c.height * 0.75f
        paint.color = gridColor
        paint.strokeWidth = context.dip(1).toFloat()
        paint.style = Paint.Style.STROKE
        for (x in 1..14) {
            c.drawLine(gridHorizontalInterval * x, gridTop, gridHorizontalInterval * x, gridBottom, paint)
        }
        c.drawLine(gridLeft, c.height * 0.82f, c.width - gridLeft, c.height * 0.82f, paint)

        // Time labels
        paint.color = labelColor
        paint.typeface = typeface
        paint.textSize = context.dip(10).toFloat()
        paint.textAlign = Paint.Align.CENTER
        paint.style = Paint.Style.FILL
        val day = startDate.dayOfMonth
        val month = startDate.monthValue
        val todayText = getStringRes(R.string.Kb).toUpperCase()
        // Labels sit under columns 1, 5, 9 and 13, the same x positions as the four plotted
        // points, at 93.5% of the height.
        c.drawText(todayText, gridLeft, c.height * 0.935f, paint)
        c.drawText("$day/${month % 12 + 1}", gridLeft * 5, c.height * 0.935f, paint)
        c.drawText("$day/${(month + 1) % 12 + 1}", gridLeft * 9, c.height * 0.935f, paint)
        c.drawText("$day/${(month + 2) % 12 + 1}", gridLeft * 13, c.height * 0.935f, paint)

        // Plot lines and points
        if (currentPrice > 0) {
            val chartHeight = c.height * 0.36f
            val chartTopPadding = c.height * 0.31f
            val yNow = priceToY(currentPrice, chartHeight, chartTopPadding)
            val y1 = priceToY(priceAfter1, chartHeight, chartTopPadding)
            val y2 = priceToY(priceAfter2, chartHeight, chartTopPadding)
            val y3 = priceToY(priceAfter3, chartHeight, chartTopPadding)
            paint.color = lineColor
            paint.strokeWidth = context.dip(2).toFloat()
            paint.style = Paint.Style.STROKE
            c.drawLine(gridLeft, yNow, gridLeft * 5, y1, paint)
            c.drawLine(gridLeft * 5, y1, gridLeft * 9, y2, paint)
            c.drawLine(gridLeft * 9, y2, gridLeft * 13, y3, paint)
            paint.color = pointColor
            paint.style = Paint.Style.FILL
            val smallPointRadius = context.dip(4).toFloat()
            val largePointRadius = context.dip(8).toFloat()
            // The larger translucent circles are drawn first and the smaller inner ones on top,
            // forming ringed points.
            c.drawCircle(gridLeft, yNow, largePointRadius, paint)
            c.drawCircle(gridLeft * 5, y1, largePointRadius, paint)
            c.drawCircle(gridLeft * 9, y2, largePointRadius, paint)
            c.drawCircle(gridLeft * 13, y3, largePointRadius, paint)
            paint.color = innerPointColor
            c.drawCircle(gridLeft, yNow, smallPointRadius, paint)
            c.drawCircle(gridLeft * 5, y1, smallPointRadius, paint)
            c.drawCircle(gridLeft * 9, y2, smallPointRadius, paint)
            c.drawCircle(gridLeft * 13, y3, smallPointRadius, paint)

            // Price texts
            paint.color = priceTextColor
            paint.typeface = boldTypeface
            paint.textSize = context.dip(13).toFloat()
            paint.textAlign = Paint.Align.LEFT
            paint.style = Paint.Style.FILL
            val pricePaddingH = context.dip(8)
            val pricePaddingV = context.dip(16)
            // Place each price label on the side away from the following line segment
            val dirNow = if (currentPrice >= priceAfter1) pricePaddingV else -pricePaddingV
            c.drawText(formatCurrency(currentPrice, currency), gridLeft - pricePaddingH, yNow - dirNow, paint)
            val dir1 = if (priceAfter1 >= priceAfter2) pricePaddingV else -pricePaddingV
            c.drawText(formatCurrency(priceAfter1, currency), gridLeft * 5 - pricePaddingH, y1 - dir1, paint)
            val dir2 = if (priceAfter2 >= priceAfter3) pricePaddingV else -pricePaddingV
            c.drawText(formatCurrency(priceAfter2, currency), gridLeft * 9 - pricePaddingH, y2 - dir2, paint)
            // The last label has no following segment and always goes above.
            c.drawText(formatCurrency(priceAfter3, currency), gridLeft * 13 - pricePaddingH, y3 - pricePaddingV, paint)
            paint.color = captionColor
            paint.typeface = typeface
            paint.textSize = context.dip(10).toFloat()

            val description = getStringRes(R.string.Mb).toUpperCase()
            // Doubling the offset places the caption one step further out, on the same side as the
            // current price label.
            c.drawText(description, gridLeft - pricePaddingH, yNow - 2 * dirNow, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rebuilding here keeps the gradient's height matched to the view.
        gradient = createGradient(w.toFloat(), h.toFloat())
    }
}
