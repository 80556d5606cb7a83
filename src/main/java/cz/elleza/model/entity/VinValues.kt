/*
 * Carries the car values a VIN form works with. It passes body style, fuel, power, seats and
 * engine displacement to VinTechnicalValues and keeps manufacturer, model, kind, type and both
 * dates as its own mutable properties.
 */
package cz.elleza.model.entity

import java.util.Date

class VinValues(
        var carManufacturerVal: String? = null,
        var carModelVal: String? = null,
        var carKindVal: String? = null,
        carBodyStyleVal: String? = null,
        var carTypeVal: String? = null,
        fuelVal: String? = null,
        powerVal: Int? = null,
        seatsVal: Int? = null,
        var registeredAtVal: Date? = null,
        engineDisplacementVal: Int? = null,
        var manufacturedAtVal: Date? = null
) : VinTechnicalValues(carBodyStyleVal, fuelVal, powerVal, seatsVal, engineDisplacementVal) {


    /**
     * Prefills from a loaded edit entity, where manufacturer, model and kind become their ids, or
     * null when absent.
     */
    constructor(loadedEntity: EditCarEntity) : this(loadedEntity.manufacturer?.id,
            loadedEntity.model?.id,
            loadedEntity.kind?.id,
            loadedEntity.technicalDetails.carBodyStyleId,
            loadedEntity.carType,
            loadedEntity.technicalDetails.fuelId,
            loadedEntity.technicalDetails.power,
            loadedEntity.technicalDetails.seats,
            loadedEntity.firstRegDate,
            loadedEntity.technicalDetails.engineDisplacement,
            loadedEntity.manufactDate)
}
