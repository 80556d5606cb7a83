/*
 * Wraps SharedPreferences reads and writes; each put commits at once through apply(), which writes
 * to disk asynchronously, and the OrRemove variants delete the key when given null.
 */
package cz.elleza.utils

import android.content.SharedPreferences

fun SharedPreferences.getIntOrNull(key: String, defaultVal: Int?): Int? {
    // Integer.MIN_VALUE marks a missing key, so a stored value of exactly Integer.MIN_VALUE also
    // returns defaultVal.
    val potentialResult = getInt(key, Integer.MIN_VALUE)
    if (potentialResult != Integer.MIN_VALUE) {
        return potentialResult
    }
    return defaultVal
}

fun SharedPreferences.putInt(key: String, value: Int) {
    edit().putInt(key, value).apply()
}

fun SharedPreferences.putLong(key: String, value: Long) {
    edit().putLong(key, value).apply()
}

fun SharedPreferences.putString(key: String, value: String?) {
    edit().putString(key, value).apply()
}

fun SharedPreferences.putBoolean(key: String, value: Boolean) {
    edit().putBoolean(key, value).apply()
}

fun SharedPreferences.putIntOrRemove(key: String, value: Int?) {
    if (value != null) putInt(key, value)
    else edit().remove(key).apply()
}

fun SharedPreferences.putStringOrRemove(key: String, value: String?) {
    if (value != null) putString(key, value)
    else edit().remove(key).apply()
}
