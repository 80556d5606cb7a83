/*
 * Alert record with a nested AlertCar; only alertType must be given, and toDbAlert drops
 * periodical and car.
 */
package cz.elleza.model.entity

import java.util.Date

data class ApiAlert(
    val id: Int? = null,
    val carId: Int? = null,
    val alertType: String,
    val name: String? = null,
    val enabled: Boolean = true,
    val periodical: Boolean = true,
    val periodicalFrequency: String? = null,
    val nextActivationDate: Date? = null,
    val nextActivationDate2: Date? = null,
    val car: AlertCar? = null
)
