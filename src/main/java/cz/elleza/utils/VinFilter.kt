package cz.elleza.utils

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

object VinFilter : InputFilter {
    private fun normalizeChar(c: Char): Char? = when {
        c == 'O' || c == 'o' || c == 'Q' || c == 'q' -> '0'
        c == 'I' || c == 'i' -> '1'
        c in 'A'..'Z' || c in 'a'..'z' || c in '0'..'9' -> c.uppercaseChar()
        else -> null
    }

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Empty input, such as a deletion, is accepted as is.
        if (source.isNullOrEmpty()) return null

        var changed = false
        val result = StringBuilder(end - start)
        for (i in start until end) {
            val c = source[i]
            val mapped = normalizeChar(c)
            if (mapped != null) result.append(mapped)
            if (mapped != c) changed = true
        }

        // Null tells the framework to keep the input unchanged. For example "ab-io" counts as
        // changed and becomes "AB10", with spans copied when the source is styled.
        return if (!changed) null else {
            if (source is Spanned) {
                val sp = SpannableString(result)
                TextUtils.copySpansFrom(source, start, start + result.length, null, sp, 0)
                sp
            } else result
        }
    }
}
