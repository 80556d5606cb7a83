/*
 * Input filter that removes every non-digit from the text being entered, keeping spans when the
 * source text has them.
 */
package cz.elleza.utils

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

object NumberFilter : InputFilter {

    fun isDigit(c: Char): Boolean = Character.isDigit(c)

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        // Returning null tells the framework to accept the change as is; an empty source is a
        // deletion.
        if (source.isNullOrEmpty()) return null

        val newString = StringBuilder(end - start)
        var isOnlyNumbers = true
        for (i in start until end) {
            val c = source[i]
            if (isDigit(c)) {
                newString.append(c)
            } else {
                isOnlyNumbers = false
            }
        }

        // For example, typing "a1b2" yields "12", while "12" passes unchanged.
        if (isOnlyNumbers) return null

        if (source is Spanned) {
            val sp = SpannableString(newString)
            TextUtils.copySpansFrom(source, start, newString.length, null, sp, 0)
            return sp
        }

        return newString
    }
}
