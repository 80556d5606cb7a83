/*
 * Holds a VIN and optional vehicle details, all defaulting to null so callers pass only known
 * values.
 */
package cz.elleza.model.api.request

import java.util.Date

/**
 * Only vin is fixed at construction; the other properties can be reassigned later.
 */
data class UpdateVinDataRequest(
    val vin: String? = null,
    var carManufacturer: String? = null,
    var carModel: String? = null,
    var carKind: String? = null,
    var carBodyStyle: String? = null,
    var carType: String? = null,
    var fuel: String? = null,
    var power: Int? = null,
    var seats: Int? = null,
    var registeredAt: Date? = null,
    var engineDisplacement: Int? = null,
    var manufacturedAt: Date? = null
)
