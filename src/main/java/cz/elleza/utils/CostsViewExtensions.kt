package cz.elleza.utils

import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import cz.alrenex.extensions.android.drawableStart
import cz.elleza.R
import cz.elleza.model.entity.CarCostsDateFilter

import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

/*
 * Rows of the cost screens' Anko layouts (statistics, consumption, cost detail), the label of a
 * cost date filter, and the image loading those screens use.
 */

/** A section title, in the style of [createTitleText]. */
fun _LinearLayout.addTitle(@StringRes titleRes: Int): TextView =
        createTitleText(titleRes).lparams(width = matchParent) {
            topMargin = dip(24)
        }

/** A small caption text, optionally with its text already set. */
fun _LinearLayout.addValueText(@StringRes textRes: Int? = null): TextView = textView {
    typeface = regularTypeface()
    textColor = colorWithAlpha(R.color.textPrimary, 60)
    textSize = 12f
    textRes?.let { setText(it) }
}.lparams(width = matchParent) {
    topMargin = dip(16)
}

/** A value text led by an icon. */
fun _LinearLayout.addIconValueText(@DrawableRes iconRes: Int): TextView = textView {
    typeface = semiboldTypeface()
    textColor = colorWithAlpha(R.color.textSecondary, 60)
    textSize = 18f
    drawableStart(iconRes)
    compoundDrawablePadding = dip(8)
    gravity = Gravity.CENTER_VERTICAL
}.lparams(width = matchParent) {
    topMargin = dip(6)
}

/** A column of equal width: an icon beside a title and a value; [init] gets the value view. */
fun _LinearLayout.addIconColumn(title: String, @DrawableRes iconRes: Int, init: (TextView) -> Unit): LinearLayout =
        linearLayout {
            imageView(iconRes).lparams {
                rightMargin = dip(12)
                gravity = Gravity.TOP
            }
            verticalLayout {
                textView(title) {
                    typeface = regularTypeface()
                    textColor = colorWithAlpha(R.color.textPrimary, 60)
                    textSize = 12f
                }
                init(createSubtitleText())
            }.lparams(width = 0, weight = 1f)
        }.lparams(width = 0, weight = 1f)

/** A column taking [weight] of the row: a title above a value; [init] gets the value view. */
fun _LinearLayout.addTitledWeightedColumn(title: String, weight: Float, init: TextView.(TextView) -> Unit = {}): LinearLayout =
        verticalLayout {
            textView(title) {
                typeface = regularTypeface()
                textColor = colorWithAlpha(R.color.textPrimary, 60)
                textSize = 12f
            }
            createSubtitleText().also { it.init(it) }
        }.lparams(width = 0, weight = weight)

/** The label of a date filter: none, this year, last month, or the custom period's dates. */
fun Fragment.getDateFilterLabel(filter: CarCostsDateFilter?): String = when (filter) {
    null, CarCostsDateFilter.NoFilter -> getString(R.string.common_no_filter)
    CarCostsDateFilter.ThisYear -> getString(R.string.date_filter_this_year)
    CarCostsDateFilter.LastMonth -> getString(R.string.date_filter_last_month)
    is CarCostsDateFilter.Custom -> listOfNotNull(
            filter.startDate?.let { "${getString(R.string.date_filter_label_custom_date)} ${it.formatDate()}" },
            filter.endDate?.let { "${getString(R.string.date_filter_label_custom_date_to)} ${it.formatDate()}" }
    ).joinToString(" ").ifEmpty { getString(R.string.date_filter_custom) }
}

/** The symbol of an ISO 4217 currency; null means CZK. */
val String?.currencySymbol: String get() = getCurrencySymbol(this)

/** An image of the image server by its id. */
fun ImageView.loadImage(url: String) = ImageUtils.loadImageWithOptions(url, this)

/** A car's primary image, or the car placeholder when the car has none. */
fun ImageView.loadCarImage(url: String?) {
    setImageResource(R.drawable.carPlaceholder)
    if (!url.isNullOrEmpty()) ImageUtils.loadImageWithOptions(url, this, placeholderResource = R.drawable.carPlaceholder)
}
