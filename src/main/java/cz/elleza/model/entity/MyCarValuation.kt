/*
 * Holds one valuation of a car; every field except id, carId and vehiclePrices may be null.
 */
package cz.elleza.model.entity

import java.util.Date

data class MyCarValuation(
    val id: Int,
    val carId: Int,
    val value: Float? = null,
    val currency: String? = null,
    val tacho: Int? = null,
    val createdAt: Date? = null,
    val updatedAt: Date? = null,
    val vehiclePrices: VehiclePrices
)
