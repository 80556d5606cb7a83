/*
 * Pairs an alert row with the car row whose carId matches, so Room loads both together.
 */
package cz.elleza.model.db.entities

import androidx.room.Embedded
import androidx.room.Relation

data class DbAlertWithCar(@Embedded val alert: DbAlert,
                          @Relation(parentColumn = "carId", entityColumn = "carId")
                          val car: DbCar)
