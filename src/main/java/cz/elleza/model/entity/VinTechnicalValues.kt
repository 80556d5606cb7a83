/*
 * Holds the technical field values that VinAttributes.merge compares. Because the class is open,
 * the merge can also take a subclass, and this constructor copies the values from CarTechDetails.
 */
package cz.elleza.model.entity

open class VinTechnicalValues(
  var carBodyStyleVal: String? = null,
  var fuelVal: String? = null,
  var powerVal: Int? = null,
  var seatsVal: Int? = null,
  var engineDisplacementVal: Int? = null) {

  constructor(loadedEntity: CarTechDetails) : this() {
    engineDisplacementVal = loadedEntity.engineDisplacement
    fuelVal = loadedEntity.fuelId
    carBodyStyleVal = loadedEntity.carBodyStyleId
    powerVal = loadedEntity.power
    seatsVal = loadedEntity.seats
  }
}
