/*
 * Maps an ApiAlert to a DbAlert for a given userId, renaming fields such as periodicalFrequency to
 * period.
 */
@file:JvmName("ApiAlertKt")

package cz.elleza.model.entity

import cz.elleza.model.db.entities.DbAlert

/**
 * Requires a non-null id: the !! throws NullPointerException otherwise.
 */
fun ApiAlert.toDbAlert(userId: Int): DbAlert {
    return DbAlert(
        alertId = this.id!!,
        alertUserId = userId,
        carId = this.carId,
        alertType = this.alertType,
        alertName = this.name,
        nextDateActivation = this.nextActivationDate,
        nextDateActivation2 = this.nextActivationDate2,
        period = this.periodicalFrequency,
        enabled = this.enabled
    )
}
