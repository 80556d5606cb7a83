/*
 * Lets Room store AlertType as a String column, with null passing through unchanged both ways.
 */
package cz.elleza.model.db

import androidx.room.TypeConverter
import cz.elleza.utils.AlertsHelper.AlertType

class EnumConverters {

    @TypeConverter
    fun fromAlertType(value: AlertType?): String? {
        return value?.dbValue()
    }

    @TypeConverter
    fun toAlertType(value: String?): AlertType? {
        // valueOf throws IllegalArgumentException if the stored text names no AlertType constant.
        return value?.let { AlertType.valueOf(it) }
    }
}
