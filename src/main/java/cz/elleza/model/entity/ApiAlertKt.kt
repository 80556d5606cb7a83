@file:JvmName("ApiAlertKt")

package cz.elleza.model.entity

import cz.elleza.model.db.entities.DbAlert

fun ApiAlert.toDbAlert(userId: Int): DbAlert {
    return DbAlert(
        id = this.id!!,
        userId = userId,
        carId = this.carId,
        alertType = this.alertType,
        name = this.name,
        date = this.nextActivationDate,
        date2 = this.nextActivationDate2,
        frequency = this.periodicalFrequency,
        enabled = this.enabled
    )
}
