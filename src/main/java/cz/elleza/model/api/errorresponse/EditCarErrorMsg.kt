/*
 * Carries twenty-one nullable string lists, one per car attribute, through an Android Parcel.
 * writeToParcel flattens them in declaration order and CREATOR.createFromParcel reads them back in
 * that order into the constructor's positional parameters, so the property list, write sequence
 * and read sequence must stay in step.
 */
package cz.elleza.model.api.errorresponse

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property defaults to null, so a caller may set only the attributes it has lists for; the
 * first ten are var, the rest val.
 */
data class EditCarErrorMsg (
    var carModel: List<String>? = null,
    var carManufacturer: List<String>? = null,
    var carKind: List<String>? = null,
    var carType: List<String>? = null,
    var tacho: List<String>? = null,
    var manufacturedAt: List<String>? = null,
    var registeredAt: List<String>? = null,
    var name: List<String>? = null,
    var price: List<String>? = null,
    var ownerFrom: List<String>? = null,
    val vehicleRegistrationPlate: List<String>? = null,
    val vin: List<String>? = null,
    val engineDisplacement: List<String>? = null,
    val fuel: List<String>? = null,
    val carBodyStyle: List<String>? = null,
    val power: List<String>? = null,
    val color: List<String>? = null,
    val seats: List<String>? = null,
    val doors: List<String>? = null,
    val propulsion: List<String>? = null,
    val transmission: List<String>? = null
): Parcelable {

    /**
     * Zero, because writeToParcel writes no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null list is written as a length marker of -1 rather than skipped, so each property always
     * takes exactly one slot and later positions never shift.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(carModel)
        parcel.writeStringList(carManufacturer)
        parcel.writeStringList(carKind)
        parcel.writeStringList(carType)
        parcel.writeStringList(tacho)
        parcel.writeStringList(manufacturedAt)
        parcel.writeStringList(registeredAt)
        parcel.writeStringList(name)
        parcel.writeStringList(price)
        parcel.writeStringList(ownerFrom)
        parcel.writeStringList(vehicleRegistrationPlate)
        parcel.writeStringList(vin)
        parcel.writeStringList(engineDisplacement)
        parcel.writeStringList(fuel)
        parcel.writeStringList(carBodyStyle)
        parcel.writeStringList(power)
        parcel.writeStringList(color)
        parcel.writeStringList(seats)
        parcel.writeStringList(doors)
        parcel.writeStringList(propulsion)
        parcel.writeStringList(transmission)
    }


    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up
     * when unmarshalling.
     */
    companion object CREATOR : Parcelable.Creator<EditCarErrorMsg> {
        override fun createFromParcel(parcel: Parcel): EditCarErrorMsg {
            // Arguments are read positionally: the first read fills carModel, the twenty-first
            // fills transmission, and a -1 marker comes back as null.
            return EditCarErrorMsg(
                parcel.createStringArrayList(), parcel.createStringArrayList(),
                parcel.createStringArrayList(), parcel.createStringArrayList(),
                parcel.createStringArrayList(), parcel.createStringArrayList(),
                parcel.createStringArrayList(), parcel.createStringArrayList(),
                parcel.createStringArrayList(), parcel.createStringArrayList(),
                parcel.createStringArrayList(), parcel.createStringArrayList(),
                parcel.createStringArrayList(), parcel.createStringArrayList(),
                parcel.createStringArrayList(), parcel.createStringArrayList(),
                parcel.createStringArrayList(), parcel.createStringArrayList(),
                parcel.createStringArrayList(), parcel.createStringArrayList(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<EditCarErrorMsg?> {
            return arrayOfNulls(size)
        }
    }
}
