package cz.elleza.model.entity

import cz.elleza.model.db.entities.DbCar
import cz.elleza.model.db.entities.DbCarState
import cz.elleza.model.db.entities.DbCarTechDetail

fun CarApiEntity.toDbCar(userId: Int): DbCar {
    return DbCar(
        this.id,
        userId,
        this.vehicleRegistrationPlate,
        this.name,
        this.equipments?.map { eq -> eq.name to eq.value },
        this.tacho,
        this.tachoUpdatedAt,
        this.vehicleRegistrationPlate,
        this.manufacturedAt,
        this.registeredAt,
        this.carManufacturer,
        this.carModel,
        this.carKind,
        this.active,
        this.carType,
        this.vinAttributes,
        this.insuranceTypes,
        this.ivaId,
        this.price,
        this.hasHomeService,
        this.valuationState,
        this.tankSize,
        this.calculateConsumption ?: false
    )
}

fun CarApiState.toDbCarState() = DbCarState(
    this.id,
    this.carId,
    this.userId,
    this.relationType,
    this.startedAt,
    this.price,
    this.active == 1
)

fun CarApiEntity.toDbCarTechDetail() = DbCarTechDetail(
    this.id,
    this.vin,
    this.engineDisplacement,
    this.fuel,
    this.carBodyStyle,
    this.power,
    this.color,
    this.seats,
    this.doors,
    this.propulsion,
    this.transmission
)
