/*
 * Collects small extension helpers: number, price and date formatting with space-grouped
 * thousands, StringBuilder and string utilities, diacritics-insensitive matching, a haversine
 * distance, map visible-width measurement, theme and keyboard helpers, and RecyclerView click
 * wiring through ItemClickSupport. The price formatters chain through formatFloatWithUnit,
 * formatGroupedRounded and formatThousands. The day-based date helpers go through toCalendar and
 * truncateToDay.
 */
package cz.elleza.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.location.Location
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.AnyRes
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import cz.elleza.R
import cz.elleza.model.api.response.Point
import java.text.Normalizer
import java.util.Calendar
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MILLISECOND
import java.util.Calendar.MINUTE
import java.util.Calendar.SECOND
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

fun RecyclerView.setOnItemLongClickListener(listener: ItemClickSupport.OnItemLongClickListener) {
    ItemClickSupport.addTo(this).setOnItemLongClickListener(listener)
}

/**
 * Values below 10, including all negatives, keep one decimal using the default locale's separator,
 * for example 9.46 becomes "9.5". From 10 upward the value is rounded half up to a whole number,
 * for example 12.5 becomes "13".
 */
fun Double.formatOneDecimalOrRounded(): String = if (this < 10) {
    "%.1f".format(this)
} else {
    Math.round(this).toString()
}

/**
 * For example, 16000 becomes "16 000 Kč".
 */
fun Int.formatCrowns() = "${formatThousands()} Kč"

/**
 * A null date yields null rather than a placeholder string.
 */
fun Date?.formatDate(): String? = this?.let { DateUtils.dateFormat.format(it) }

/**
 * Any parse failure returns the Int.MIN_VALUE sentinel instead of throwing, so callers must test
 * for it. This covers blank text, non-digits and values outside the Int range.
 */
fun String.parseIntOrMinValue(): Int = try {
    Integer.parseInt(this)
} catch (ex: Exception) {
    Int.MIN_VALUE
}

fun Int.formatKilometers() = "${formatThousands()} km"
/**
 * roundToInt rounds ties toward positive infinity before grouping, for example 1234.5f becomes "1
 * 235".
 */
fun Float.formatGroupedRounded() = roundToInt().formatThousands()
/** @return Integer with thousands grouped with spaces, i.e. 16 000 */
fun Int.formatThousands() = "%,d".format(this).replace(',', ' ')

/**
 * With a null currency the symbol is taken for CZK. With the default zero decimal places, 1999.6f
 * becomes "2 000" followed by that symbol.
 */
fun Float?.formatPrice(currency: String? = null, nullSymbol: String? = "?", decimalPlaces: Int = 0): String =
    formatFloatWithUnit(getCurrencySymbol(currency), nullSymbol, decimalPlaces)

/** @return Formatted price with the symbol of the specified currency, i.e. `"100 $"`. Returns [nullSymbol] followed by the symbol for `null`.
 * @param currency Currency in ISO 4217 format, i.e. "USD" or "CZK", null means `"CZK"` */
fun Int?.formatIntegerPrice(currency: String? = null, nullSymbol: String? = "?"): String =
    getCurrencySymbol(currency).let { symbol ->
        this?.let { "${it.formatThousands()} $symbol" } ?: "$nullSymbol $symbol"
    }

/**
 * A null value prints nullSymbol and then the unit; a null nullSymbol itself prints as "null".
 * Positive decimalPlaces gives an ungrouped fixed-point number, for example 1234.5f with 2 gives
 * "1234.50 km" in an English locale. Zero or negative places round and group, giving "1 235 km".
 */
fun Float?.formatFloatWithUnit(unitSymbol: String, nullSymbol: String?, decimalPlaces: Int): String {
    return when {
        this == null -> "$nullSymbol $unitSymbol"
        decimalPlaces > 0 -> "${"%.${decimalPlaces}f".format(this)} $unitSymbol"
        else -> "${this.formatGroupedRounded()} $unitSymbol"
    }
}

/**
 * The separator is added only when the builder already holds non-whitespace text, so the first
 * piece gets no leading separator. For example, appending "a" and then "b" with ", " gives "a, b".
 */
fun StringBuilder.appendWithSeparator(strToAppend: String, separator: String) {
    if (isNotBlank()) {
        append(separator)
    }
    append(strToAppend)
}

fun StringBuilder.appendLine(str: String) = appendWithSeparator(str, "\n")

fun StringBuilder.appendWord(str: String) = appendWithSeparator(str, " ")

/**
 * Uses the default time zone from Calendar.getInstance, which is the zone truncateToDay later
 * works in.
 */
fun Date.toCalendar() = Calendar.getInstance().apply {
    timeInMillis = this@toCalendar.time
}

/**
 * Null colors are dropped, and the map keeps insertion order. ColorStateList uses the first
 * matching state set, so the order below fixes priority: disabled, pressed, checked, selected,
 * focused. The empty state set matches everything and therefore stays last as the fallback.
 */
fun createColorStateList(
    @ColorInt normalColor: Int,
    @ColorInt checkedColor: Int? = null,
    @ColorInt selectedColor: Int? = null,
    @ColorInt disabledColor: Int? = null,
    @ColorInt pressedColor: Int? = null,
    @ColorInt focusedColor: Int? = null
) = mapOf(
    intArrayOf(-android.R.attr.state_enabled) to disabledColor,
    intArrayOf(android.R.attr.state_pressed) to pressedColor,
    intArrayOf(android.R.attr.state_checked) to checkedColor,
    intArrayOf(android.R.attr.state_selected) to selectedColor,
    intArrayOf(android.R.attr.state_focused) to focusedColor,
    intArrayOf() to normalColor
).filterValues { it != null }
    .let { ColorStateList(it.keys.toTypedArray(), it.values.map { value -> value!! }.toIntArray()) }

/**
 * Returns true if the trimmed string contains the trimmed string [otherStr] ignoring case and diacritics.
 */
fun String.containsIgnoreDiacritics(otherStr: String): Boolean {
    // Both sides are stripped of diacritics, lowercased and trimmed, so "  Čáp " contains "CA". An
    // empty otherStr always matches.
    return this.removeDiacritics().lowercase(Locale.getDefault()).trim()
        .contains(otherStr.removeDiacritics().lowercase(Locale.getDefault()).trim())
}

/**
 * Compares the lists as multisets: sizes must match and the sorted elements must be equal
 * pairwise. Order is ignored, but duplicate counts matter, so [2,1,1] vs [1,2,1] is true and
 * [1,1,2] vs [1,2,2] is false. If either list is null, the result is true.
 */
fun <T : Comparable<T>> List<T>?.listsMatch(other: List<T>?): Boolean {
    if (this != null && other != null) {
        if (size != other.size) {
            return false
        }
        val sortedOther = other.sorted()
        val listOfChecks = this.sorted().mapIndexed { index, item ->
            sortedOther[index] == item
        }
        // Empty only when both lists are empty, which falls through to true.
        if (listOfChecks.isNotEmpty()) {
            return listOfChecks.all { testResult ->
                testResult
            }
        }
    }
    return true
}

/** Return text without diacritics */
fun String.removeDiacritics(): String {
    // NFD splits an accented letter into its base letter plus combining marks, and the pattern
    // then removes those marks, so "č" becomes "c".
    val str = Normalizer.normalize(this, Normalizer.Form.NFD)
    val p = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
    return p.matcher(str).replaceAll("")
}

/**
 * Both dates are first set to local midnight, so the result counts calendar-day boundaries rather
 * than 24-hour spans. For example, 23:00 to 01:00 the next day gives 1. The result is negative
 * when other is earlier.
 */
fun Date.daysBetween(other: Date) : Int {
    return (other.toCalendar().truncateToDay().timeInMillis - toCalendar().truncateToDay().timeInMillis)
        .let { Math.round(it.toDouble() / TimeUnit.DAYS.toMillis(1)) }.toInt()
}

/**
 * Haversine distance between two points in kilometres.
 */
fun distanceKm(point1: Point, point2: Point): Double {
    val dLat = Math.toRadians(point2.lat - point1.lat)
    val dLon = Math.toRadians(point2.lng - point1.lng)
    val lat2 = Math.toRadians(point2.lat)
    val lat1 = Math.toRadians(point1.lat)
    // a is the squared half-chord between the points on a unit sphere, and c is the central angle
    // in radians. Two points one degree of latitude apart give c ≈ 0.01745 and about 111.2 km.
    val a = sin(dLat / 2).pow(2.0) + sin(dLon / 2).pow(2.0) * cos(lat1) * cos(lat2)
    val c = 2 * atan2(sqrt(a), sqrt(1 - a))
    val radius = 6371
    return radius * c
}

/** Format a string consisting of spaces and numbers to look like 46 521 values. */
fun String.formatSpacedNumber() = StringBuilder(this.replace(" ", "")).apply {
    // Works on the text with spaces removed. Anything shorter than six characters is returned
    // without spaces, and longer text gets a space inserted at every third index counting down
    // from its end.
    if (this.length >= 6) {
        for (i in this.length - 3 downTo 1 step 3 )
            this.insert(i, " ")
    }
}.toString()

/** Format a 5 characters long string with postal code to look like 123 45 values. */
fun String.formatPostalCode() = StringBuilder(this.replace(" ", "")).apply {
    // "12345" becomes "123 45". Text shorter than four characters is only stripped of spaces.
    if (this.length >= 4)
        this.insert(3, " ")
}.toString()

/**
 * Currency.getInstance throws IllegalArgumentException for a code that is not ISO 4217. The symbol
 * follows the default locale, so CZK may show as "CZK" instead of "Kč".
 */
fun getCurrencySymbol(currency: String?) = Currency.getInstance(currency ?: "CZK").symbol

/**
 * containsKey is checked because getInt returns 0 for a missing key, which would be
 * indistinguishable from a stored 0.
 */
fun Bundle.getOptionalInt(key: String): Int? = if (containsKey(key)) getInt(key) else null

fun now() = Date(System.currentTimeMillis())

/**
 * Cuts after the first occurrence of str. An empty str returns the whole string.
 */
infix fun String.substringAfter(str: String): String {
    val p = this.indexOf(str)
    if (p < 0) return this
    return substring(p + str.length)
}

/**
 * Mutates and returns the same Calendar. Callers going through toCalendar work on a fresh copy,
 * but any other Calendar passed in is changed in place.
 */
fun Calendar.truncateToDay(): Calendar {
    with(this) {
        set(MILLISECOND,          0)
        set(SECOND,               0)
        set(MINUTE,               0)
        set(HOUR_OF_DAY,          0)

        return this
    }
}

/**
 * Positive when this date is later, for example 10:00:05 millisBetween 10:00:00 gives 5000.
 */
infix fun Date.millisBetween(other: Date): Long = (time - other.time)

/**
 * Measures in metres between midpoints of the visible region's edges using
 * Location.distanceBetween, which writes the distance into element 0 of each array. It returns the
 * larger measurement truncated to Int.
 */
@SuppressLint("MissingPermission")
fun GoogleMap.getVisibleRadius(): Int {
    val visibleRegion = projection.visibleRegion
    val farRight      = visibleRegion.farRight
    val farLeft       = visibleRegion.farLeft
    val nearRight     = visibleRegion.nearRight
    val nearLeft      = visibleRegion.nearLeft

    val distanceWidth = FloatArray(2)
    val distanceHeight = FloatArray(2)

    val latLngA = LatLng(
        ((farRight.latitude + nearRight.latitude)   / 2),
        ((farRight.longitude + nearRight.longitude) / 2))
    val latLngB = LatLng(
        ((farLeft.latitude + nearLeft.latitude)     / 2),
        ((farLeft.longitude + nearLeft.longitude)   / 2))
    val latLngC = LatLng(((farRight.latitude + farLeft.latitude) / 2),
        ((farRight.longitude + farLeft.longitude) / 2))
    val latLngD = LatLng(((nearRight.latitude + nearLeft.latitude) / 2),
        ((nearRight.longitude + nearLeft.longitude) / 2))

    Location.distanceBetween(
        latLngA.latitude, latLngA.longitude,
        latLngB.latitude, latLngB.longitude, distanceWidth)
    Location.distanceBetween(
        latLngC.latitude, latLngC.longitude,
        latLngD.latitude, latLngD.longitude, distanceHeight)

    return if (distanceHeight[0] > distanceWidth[0]) distanceHeight[0].toInt() else distanceWidth[0].toInt()
}

/** Resolve a theme resource id for specified [attribute] */
@AnyRes
fun Context.resolveThemeResourceId(attribute: Int): Int {
    // resolveRefs set to true follows attribute references to the final resource. If the theme
    // lacks the attribute, resourceId keeps the fresh TypedValue's 0.
    val typedValue = TypedValue()
    theme.resolveAttribute(attribute, typedValue, true)
    return typedValue.resourceId
}

@AnyRes
fun Context.getSelectableBackgroundResId() = resolveThemeResourceId(R.attr.selectableItemBackground)

/**
 * Only this view's window token is passed, so any view in the window that holds the keyboard can
 * trigger the hide.
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/** Returns true if this list is `null` or contains no elements. */
fun <T> List<T>?.isNullOrEmpty() = this == null || this.isEmpty()

/**
 * Adds [value] to the bundle with the given [key] if [value] is not null. Expands [Bundle.putInt]
 */
fun Bundle.putOptionalInt(key: String, value: Int?) {
    // A null value leaves any existing entry for key unchanged instead of removing it.
    if (value != null) putInt(key, value)
}

fun RecyclerView.setOnItemClickListener(listener: ItemClickSupport.OnItemClickListener) {
    ItemClickSupport.addTo(this).setOnItemClickListener(listener)
}

/** The pieces of a string resource whose items are separated by "|". */
fun Context.getPipeSeparatedStrings(@StringRes resId: Int): List<String> = getString(resId).split("|")
