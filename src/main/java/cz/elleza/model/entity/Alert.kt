/*
 * Holds one alert with every field defaulted, so Alert() is valid; only enabled can change after
 * construction.
 */
package cz.elleza.model.entity

import java.util.Date

data class Alert(
    val id: Int? = null,
    val carId: Int? = null,
    val carName: String? = null,
    val alertType: String? = null,
    val name: String? = null,
    val date: Date? = null,
    val date2: Date? = null,
    val frequency: String? = null,
    var enabled: Boolean = true,
)
