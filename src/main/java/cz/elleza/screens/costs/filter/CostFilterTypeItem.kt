/*
 * Two TextView extensions each set size, color and typeface together, so calling either one
 * overwrites all the style the other applied.
 */
package cz.elleza.screens.costs.filter

import android.widget.TextView
import cz.alrenex.extensions.android.colorOf
import cz.alrenex.extensions.android.colorWithOpacity
import cz.elleza.R
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.semiboldTypeface
import org.jetbrains.anko.textColor

/**
 * The float size is in scaled pixels: 16 here against 14 in the small style.
 */
fun TextView.setLargeTextStyle() {
    textSize = 16f
    textColor = colorOf(R.color.n)
    typeface = semiboldTypeface()
}

fun TextView.setSmallTextStyle() {
    textSize = 14f
    // color resource at 87 % opacity
    textColor = colorWithOpacity(R.color.e, 87)
    typeface = regularTypeface()
}
