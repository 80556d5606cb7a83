/*
 * Converts between JSON text and Float for values marked @FormattedFloat.
 */
package cz.elleza.model.api

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.util.Locale

object FormattedFloatAdapter {
    @FromJson
    @FormattedFloat
    fun fromJson(string: String?): Float? {
        // Unparsable text such as "abc" gives null instead of throwing.
        return string?.toFloatOrNull()
    }

    @ToJson
    fun toJson(@FormattedFloat number: Float?): String? {
        // Locale.ENGLISH keeps a dot as the decimal separator, so 3.14159f becomes "3.14".
        return number?.let { String.format(Locale.ENGLISH, "%.02f", number) }
    }
}
