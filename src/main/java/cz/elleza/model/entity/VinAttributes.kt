/*
 * Tracks, for each of eleven car fields, a flag telling whether that field is set. The flags are
 * filled from a loaded API entity or from the key list stored with a database car. The merge
 * methods clear the flags of fields whose values were edited. toList turns the set flags back into
 * the same keys that the database constructor checks for. Parcel writing and reading must follow
 * one fixed field order.
 */
package cz.elleza.model.entity

import android.os.Parcel
import android.os.Parcelable

import cz.elleza.model.db.entities.DbCarDetail

data class VinAttributes(
  var carManufacturer: Boolean = false,
  var carModel : Boolean = false,
  var carKind : Boolean = false,
  var carBodyStyle : Boolean = false,
  var carType : Boolean = false,
  var fuel : Boolean = false,
  var power : Boolean = false,
  var seats : Boolean = false,
  var registeredAt : Boolean = false,
  var engineDisplacement : Boolean = false,
  var manufacturedAt : Boolean = false) : Parcelable {

  /**
   * String fields count as set only when they are non-null and non-empty, but the numeric and date
   * fields only need to be non-null. So an empty fuel string gives false, while a power of 0 gives
   * true.
   */
  constructor(loadedEntity: CarApiEntity) : this() {
    carManufacturer = !loadedEntity.carManufacturer.isNullOrEmpty()
    carModel = !loadedEntity.carModel.isNullOrEmpty()
    carKind = !loadedEntity.carKind.isNullOrEmpty()
    carBodyStyle = !loadedEntity.carBodyStyle.isNullOrEmpty()
    carType = !loadedEntity.carType.isNullOrEmpty()
    fuel = !loadedEntity.fuel.isNullOrEmpty()
    power = loadedEntity.power != null
    seats = loadedEntity.seats != null
    registeredAt = loadedEntity.registeredAt != null
    engineDisplacement = loadedEntity.engineDisplacement != null
    manufacturedAt = loadedEntity.manufacturedAt != null
  }

  constructor(dbEntity: DbCarDetail) : this() {
    // When vinAttributes is null, the safe call yields null and the == true check makes every flag
    // false. The same happens for any key missing from the list.
    carManufacturer = dbEntity.car.vinAttributes?.contains(VIN_ATTR_CAR_MANUFACTURER) == true
    carModel = dbEntity.car.vinAttributes?.contains(VIN_ATTR_CAR_MODEL) == true
    carKind = dbEntity.car.vinAttributes?.contains(VIN_ATTR_CAR_KIND) == true
    carBodyStyle = dbEntity.car.vinAttributes?.contains(VIN_ATTR_BODYSTYLE) == true
    carType = dbEntity.car.vinAttributes?.contains(VIN_ATTR_CAR_TYPE) == true
    fuel = dbEntity.car.vinAttributes?.contains(VIN_ATTR_FUEL) == true
    power = dbEntity.car.vinAttributes?.contains(VIN_ATTR_POWER) == true
    seats = dbEntity.car.vinAttributes?.contains(VIN_ATTR_SEATS) == true
    registeredAt = dbEntity.car.vinAttributes?.contains(VIN_ATTR_REGISTERED_AT) == true
    engineDisplacement = dbEntity.car.vinAttributes?.contains(VIN_ATTR_ENGINE) == true
    manufacturedAt = dbEntity.car.vinAttributes?.contains(VIN_ATTR_MANUFACTURED_AT) == true
  }

  // Keeps a technical flag only while its value is unchanged
  fun merge(originalVals: VinTechnicalValues, changedVals: VinTechnicalValues): VinAttributes {
    // The merge works on a copy so the receiver keeps its flags, and a shallow copy is enough
    // because every field is a Boolean.
    val attributes = this.copy()
    // A flag that starts false stays false even when the values match. Values are compared with
    // ==, so null against null counts as unchanged and keeps the flag. For example, 90 against 110
    // clears it.
    attributes.carBodyStyle = this.carBodyStyle && originalVals.carBodyStyleVal == changedVals.carBodyStyleVal
    attributes.fuel = this.fuel && originalVals.fuelVal == changedVals.fuelVal
    attributes.power = this.power && originalVals.powerVal == changedVals.powerVal
    attributes.seats = this.seats && originalVals.seatsVal == changedVals.seatsVal
    attributes.engineDisplacement = this.engineDisplacement && originalVals.engineDisplacementVal == changedVals.engineDisplacementVal
    return attributes
  }

  // Same as the technical merge, plus the remaining flags
  fun merge(originalVals: VinValues, changedVals: VinValues): VinAttributes {
    // The casts make the compiler pick the VinTechnicalValues overload. Without them the static
    // type would pick this overload again and recurse without end.
    val attributes = this.merge(originalVals as VinTechnicalValues, changedVals as VinTechnicalValues)
    attributes.carManufacturer = this.carManufacturer && originalVals.carManufacturerVal == changedVals.carManufacturerVal
    attributes.carModel = this.carModel && originalVals.carModelVal == changedVals.carModelVal
    attributes.carKind = this.carKind && originalVals.carKindVal == changedVals.carKindVal
    attributes.carType = this.carType && originalVals.carTypeVal == changedVals.carTypeVal
    attributes.registeredAt = this.registeredAt && originalVals.registeredAtVal == changedVals.registeredAtVal
    attributes.manufacturedAt = this.manufacturedAt && originalVals.manufacturedAtVal == changedVals.manufacturedAtVal
    return attributes
  }

  /**
   * Each set flag adds the same constant that the DbCarDetail constructor looks for. Storing this
   * list and loading it back gives the same flags.
   */
  fun toList(): List<String> {
    val list = ArrayList<String>()
    if (carManufacturer) list.add(VIN_ATTR_CAR_MANUFACTURER)
    if (carModel) list.add(VIN_ATTR_CAR_MODEL)
    if (carKind) list.add(VIN_ATTR_CAR_KIND)
    if (carBodyStyle) list.add(VIN_ATTR_BODYSTYLE)
    if (carType) list.add(VIN_ATTR_CAR_TYPE)
    if (fuel) list.add(VIN_ATTR_FUEL)
    if (power) list.add(VIN_ATTR_POWER)
    if (seats) list.add(VIN_ATTR_SEATS)
    if (registeredAt) list.add(VIN_ATTR_REGISTERED_AT)
    if (engineDisplacement) list.add(VIN_ATTR_ENGINE)
    if (manufacturedAt) list.add(VIN_ATTR_MANUFACTURED_AT)
    return list
  }

  /**
   * Eleven ints are written, 1 for true and 0 for false, in declaration order. Creator reads them
   * back positionally, so a new field must be added at the same place in both.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(if (carManufacturer) 1 else 0)
    parcel.writeInt(if (carModel) 1 else 0)
    parcel.writeInt(if (carKind) 1 else 0)
    parcel.writeInt(if (carBodyStyle) 1 else 0)
    parcel.writeInt(if (carType) 1 else 0)
    parcel.writeInt(if (fuel) 1 else 0)
    parcel.writeInt(if (power) 1 else 0)
    parcel.writeInt(if (seats) 1 else 0)
    parcel.writeInt(if (registeredAt) 1 else 0)
    parcel.writeInt(if (engineDisplacement) 1 else 0)
    parcel.writeInt(if (manufacturedAt) 1 else 0)
  }

  /**
   * Returns 0 because no file descriptors are written.
   */
  override fun describeContents(): Int {
    return 0
  }

  companion object {
    const val VIN_ATTR_CAR_MANUFACTURER = "carManufacturer"
    const val VIN_ATTR_FUEL = "fuel"
    const val VIN_ATTR_ENGINE = "engineDisplacement"
    const val VIN_ATTR_REGISTERED_AT = "registeredAt"
    const val VIN_ATTR_CAR_KIND = "carKind"
    const val VIN_ATTR_CAR_TYPE = "carType"
    const val VIN_ATTR_CAR_MODEL = "carModel"
    const val VIN_ATTR_MANUFACTURED_AT = "manufacturedAt"
    const val VIN_ATTR_POWER = "power"
    const val VIN_ATTR_SEATS = "seats"
    const val VIN_ATTR_BODYSTYLE = "carBodyStyle"

    @JvmField
    val CREATOR: Parcelable.Creator<VinAttributes> = Creator()
  }

  class Creator : Parcelable.Creator<VinAttributes> {
    override fun createFromParcel(parcel: Parcel): VinAttributes {
      // The reads follow the writeToParcel order and match the constructor's parameter order. Any
      // nonzero int becomes true.
      return VinAttributes(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0)
    }

    override fun newArray(size: Int): Array<VinAttributes?> {
      return arrayOfNulls(size)
    }
  }
}
