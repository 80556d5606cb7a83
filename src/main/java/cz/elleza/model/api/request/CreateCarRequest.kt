/*
 * Builds the request body for creating a car, carrying each car attribute as a nullable value. The
 * companion factory fills it from an EditCarEntity: top-level fields are renamed (for example
 * speedometer becomes tacho, firstRegDate becomes registeredAt), referenced objects are reduced to
 * their ids, and technical data is read from the entity's technicalDetails.
 */
package cz.elleza.model.api.request

import cz.elleza.model.entity.EditCarEntity
import java.util.Date

/**
 * Every field defaults to null except vinAttributes, which has no default and so must be passed
 * explicitly, even if only as null.
 */
data class CreateCarRequest(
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
    val vinAttributes: List<String>?
) {
    companion object {
        /**
         * Model, manufacturer and kind are read through safe calls, so a missing reference becomes
         * a null id instead of an error; vinAttributes is copied with toList so later changes to
         * the caller's list do not reach the request.
         */
        fun fromEditCarEntity(
            entity: EditCarEntity, vinAttributes: List<String>
        ): CreateCarRequest = CreateCarRequest(
            manufacturedAt = entity.manufactDate,
            ownerFrom = entity.acquisDate,
            carModel = entity.model?.id,
            carManufacturer = entity.manufacturer?.id,
            name = entity.name,
            vehicleRegistrationPlate = entity.vehicleRegistrationPlate,
            carType = entity.carType,
            carKind = entity.kind?.id,
            acquisitionPrice = entity.acquisPrice,
            tacho = entity.speedometer,
            registeredAt = entity.firstRegDate,
            vin = entity.technicalDetails.vin,
            engineDisplacement = entity.technicalDetails.engineDisplacement,
            fuel = entity.technicalDetails.fuelId,
            carBodyStyle = entity.technicalDetails.carBodyStyleId,
            power = entity.technicalDetails.power,
            color = entity.technicalDetails.color,
            seats = entity.technicalDetails.seats,
            doors = entity.technicalDetails.doors,
            propulsion = entity.technicalDetails.propulsion,
            transmission = entity.technicalDetails.transmission,
            vinAttributes = vinAttributes.toList(),
        )
    }
}
