/*
 * Holds a car's updatable attributes as nullable values and builds one from an edited car entity.
 * The companion factory reads the entity's own fields and its technical details, and takes the VIN
 * attribute list from the caller.
 */
package cz.elleza.model.api.request

import cz.elleza.model.entity.EditCarEntity
import java.util.Date

/**
 * Every field defaults to null except vinAttributes, which has no default, so each caller must
 * pass it, even if only as null.
 */
data class UpdateCarRequest(
    val manufacturedAt: Date? = null,
    val ownerFrom: Date? = null,
    val carModel: String? = null,
    val carManufacturer: String? = null,
    val name: String? = null,
    val vehicleRegistrationPlate: String? = null,
    val carType: String? = null,
    val carKind: String? = null,
    val acquisitionPrice: Int? = null,
    val tacho: Int? = null,
    val registeredAt: Date? = null,
    val vin: String? = null,
    val engineDisplacement: Int? = null,
    val fuel: String? = null,
    val carBodyStyle: String? = null,
    val power: Int? = null,
    val color: String? = null,
    val seats: Int? = null,
    val doors: Int? = null,
    val propulsion: String? = null,
    val transmission: String? = null,
    val ivaId: String? = null,
    val valuationState: String? = null,
    val vinAttributes: List<String>?,
) {
    companion object {
        /**
         * ivaId and valuationState are never set here, so a request built by this factory always
         * leaves them null.
         */
        fun fromEditCarEntity(entity: EditCarEntity, vinAttributes: List<String>): UpdateCarRequest {
            return with(entity) {
                // Model, kind and manufacturer map to their ids through safe calls, so an absent
                // one yields null; toList gives the request its own copy of the attribute list.
                UpdateCarRequest(
                    carModel = model?.id,
                    carKind = kind?.id,
                    carType = carType,
                    tacho = speedometer,
                    vehicleRegistrationPlate = vehicleRegistrationPlate,
                    manufacturedAt = manufactDate,
                    registeredAt = firstRegDate,
                    name = name,
                    acquisitionPrice = acquisPrice,
                    ownerFrom = acquisDate,
                    vin = technicalDetails.vin,
                    vinAttributes = vinAttributes.toList(),
                    engineDisplacement = technicalDetails.engineDisplacement,
                    fuel = technicalDetails.fuelId,
                    carBodyStyle = technicalDetails.carBodyStyleId,
                    power = technicalDetails.power,
                    color = technicalDetails.color,
                    seats = technicalDetails.seats,
                    doors = technicalDetails.doors,
                    propulsion = technicalDetails.propulsion,
                    transmission = technicalDetails.transmission,
                    carManufacturer = manufacturer?.id,
                )
            }
        }
    }
}
