/*
 * Stores alerts as Room rows in the alert table, each optionally tied to a car row, and maps a row
 * to the domain Alert.
 */
package cz.elleza.model.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.PrimaryKey
import cz.elleza.model.entity.Alert
import java.util.Date

/**
 * Deleting a car row deletes its alerts too, and a null carId leaves the alert unlinked.
 */
@Entity(tableName = "alert", foreignKeys = [
    ForeignKey(entity = DbCar::class, parentColumns = ["carId"], childColumns = ["carId"], onDelete = CASCADE)
])
data class DbAlert(@PrimaryKey(autoGenerate = true) val alertId: Int,
                   val alertUserId: Int,
                   @ColumnInfo(index = true) val carId: Int?,
                   val alertType: String,
                   val alertName: String?,
                   val nextDateActivation: Date?,
                   val nextDateActivation2: Date?,
                   val period: String?,
                   val enabled: Boolean?)

/**
 * The carId argument is used instead of the stored one, and a null enabled becomes false.
 */
fun DbAlert.toAlert(carId: Int?, carName: String?): Alert {
    return Alert(alertId,
        carId,
        carName,
        alertType,
        alertName,
        nextDateActivation,
        nextDateActivation2,
        period,
        enabled ?: false)
}
