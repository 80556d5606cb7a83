/*
 * Limits an Android text field to a decimal number, with optional caps on the integer and fraction
 * digit counts and either dot or comma as the separator. The constructor picks one regex based on
 * which limits are non-null. filter then checks the whole text the edit would produce against that
 * regex.
 */
package cz.elleza.utils

import android.text.InputFilter
import android.text.Spanned

class DecimalDigitsFilter(
    digitsBeforeZero: Int?,
    digitsAfterZero: Int?
) : InputFilter {

    @JvmField
    val regex: Regex
    init {
        val digitsBefore = digitsBeforeZero
        val digitsAfter = digitsAfterZero
        regex = when {
            digitsBefore != null && digitsAfter != null ->
                Regex("[0-9]{0,$digitsBefore}+(([.,][0-9]{0,$digitsAfter})?)||([.,])?")
            digitsBefore != null && digitsAfter == null ->
                Regex("[0-9]{0,$digitsBefore}+(([.,][0-9]+)?)||([.,])?")
            digitsBefore == null && digitsAfter != null ->
                Regex("[0-9]+(([.,][0-9]{0,$digitsAfter})?)||([.,])?")
            else -> Regex("[0-9]*[.,]?[0-9]*")
        }
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // The text after the edit is built by splicing the typed slice of source over the dest
        // range dstart..dend. This way deletions and pastes are validated as well as single
        // keystrokes.
        val str = dest.replaceRange(dstart, dend, source.subSequence(start, end).toString())
        // Returning null keeps the edit as typed. An empty string drops the inserted characters,
        // so an invalid edit leaves the field unchanged.
        return if (regex.matches(str)) null else ""
    }
}
