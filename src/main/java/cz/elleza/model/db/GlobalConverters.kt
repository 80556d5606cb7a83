/*
 * Converts Dates and several list shapes to and from single column values for Room. Lists are
 * joined with fixed separator characters on write and split on read, so a stored item containing
 * its separator reads back as extra items.
 */
package cz.elleza.model.db

import androidx.room.TypeConverter
import cz.elleza.utils.isNullOrEmpty
import java.util.Date

/**
 * Type converters for [CarolinaDatabase] implementation.
 */
class GlobalConverters {

    companion object {
        private const val DELIMITER = "|"
        private const val ITEMS_SEPARATOR = "\uA9B7"
        private const val KEYVAL_SEPARATOR = "\uA9B6"
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun timestampToDate(timestamp: Long?): Date? {
        return timestamp?.let { Date(it) }
    }

    @TypeConverter
    fun intListToString(list: List<Int>?): String? {
        // Example: [1, 2] is stored as "1|2".
        return list?.joinToString(DELIMITER) {
            it.toString()
        }
    }

    @TypeConverter
    fun stringToIntList(value: String?): List<Int>? {
        // An empty string reads back as an empty list because empty pieces are filtered out; a
        // non-numeric piece throws NumberFormatException.
        return value?.split(DELIMITER)
            ?.filter { it.isNotEmpty() }
            ?.map { it.toInt() }
    }

    @TypeConverter
    fun pairListToString(value: List<Pair<String, String>>?): String? {
        // Both null and an empty list are stored as null, so an empty list reads back as null.
        return if (value.isNullOrEmpty() || value == null) {
            null
        } else {
            value.joinToString(ITEMS_SEPARATOR) {
                "${it.first}${KEYVAL_SEPARATOR}${it.second}"
            }
        }
    }

    @TypeConverter
    fun stringToPairList(value: String?): List<Pair<String, String>>? {
        return value?.split(ITEMS_SEPARATOR)?.map {
            val split = it.split(KEYVAL_SEPARATOR)
            when (split.size) {
                0 -> Pair("", "")
                // A piece without the key-value separator reads back with its text as both key and
                // value; pieces after a second separator are dropped.
                1 -> Pair(split[0], split[0])
                else -> Pair(split[0], split[1])
            }
        }
    }

    @TypeConverter
    fun stringListToString(list: List<String>?): String? {
        return list?.joinToString(DELIMITER)
    }

    @TypeConverter
    fun stringToStringList(value: String?): List<String>? {
        // Unlike stringToIntList, nothing is filtered, so an empty string reads back as a list
        // holding one empty string.
        return value?.split(DELIMITER)
    }
}
