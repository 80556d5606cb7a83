/*
 * Holds a vehicle's technical attributes as a parcelable value and counts how many of them are
 * set. Its two companion factories build it from either a database row or an API entity, copying
 * the same ten fields and renaming fuel and carBodyStyle to fuelId and carBodyStyleId. Neither
 * factory sets vinAttributes, so it stays null. numberOfFilledAttrs then reads those same ten
 * fields.
 */
package cz.elleza.model.entity

import android.os.Parcel
import android.os.Parcelable
import cz.elleza.model.db.entities.DbCarTechDetail
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CarTechDetails(
        var vin: String? = null,
        var engineDisplacement: Int? = null,
        var fuelId: String? = null,
        var carBodyStyleId: String? = null,
        var power: Int? = null,
        var color: String? = null,
        var seats: Int? = null,
        var doors: Int? = null,
        var propulsion: String? = null,
        var transmission: String? = null,
        var vinAttributes: List<String>? = null
) : Parcelable {

    companion object {
        /** Number of attributes counted by [getNumberOfFilledAttrs]. */
        const val TOTAL_ATTRIBUTES = 10

        fun getFromDBEntity(entity: DbCarTechDetail): CarTechDetails {
            return CarTechDetails(
                    vin = entity.vin,
                    engineDisplacement = entity.engineDisplacement,
                    fuelId = entity.fuel,
                    carBodyStyleId = entity.carBodyStyle,
                    power = entity.power,
                    color = entity.color,
                    seats = entity.seats,
                    doors = entity.doors,
                    propulsion = entity.propulsion,
                    transmission = entity.transmission
            )
        }

        fun getFromApiEntity(entity: CarApiEntity): CarTechDetails {
            return CarTechDetails(
                    vin = entity.vin,
                    engineDisplacement = entity.engineDisplacement,
                    fuelId = entity.fuel,
                    carBodyStyleId = entity.carBodyStyle,
                    power = entity.power,
                    color = entity.color,
                    seats = entity.seats,
                    doors = entity.doors,
                    propulsion = entity.propulsion,
                    transmission = entity.transmission
            )
        }
    }

    /**
     * Starts from TOTAL_ATTRIBUTES and subtracts one for each null field, so the constant and this
     * list must change together when a field is added. vinAttributes is not counted. For example,
     * if only vin and power are set, the result is 10 - 8 = 2.
     */
    val numberOfFilledAttrs: Int get() {
        var result = TOTAL_ATTRIBUTES
        if (vin == null) result--
        if (engineDisplacement == null) result--
        if (fuelId == null) result--
        if (carBodyStyleId == null) result--
        if (power == null) result--
        if (color == null) result--
        if (seats == null) result--
        if (doors == null) result--
        if (propulsion == null) result--
        if (transmission == null) result--
        return result
    }
}
