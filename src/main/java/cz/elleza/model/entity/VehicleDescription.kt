/*
 * Describes a vehicle's brand, model and optional details, and makes it Parcelable so it can move
 * between Android components. createFromParcel reads in exactly the write order, including the
 * flag that comes before yearManufactured.
 */
package cz.elleza.model.entity

import android.os.Parcel
import android.os.Parcelable

data class VehicleDescription(
    val brandName: String,
    val brandId: Int,
    val modelName: String,
    val modelVersionName: String? = null,
    val modelGeneration: String? = null,
    val yearManufactured: Int? = null,
    val fuel: String? = null,
    val volumeCcm: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brandName)
        parcel.writeInt(brandId)
        parcel.writeString(modelName)
        parcel.writeString(modelVersionName)
        parcel.writeString(modelGeneration)
        // presence flag, followed by the value when present
        if (yearManufactured == null) {
            // The flag keeps null apart from any real year. For example, null writes [0], while
            // 2015 writes [1, 2015].
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(yearManufactured)
        }
        parcel.writeString(fuel)
        parcel.writeString(volumeCcm)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VehicleDescription> {
        override fun createFromParcel(parcel: Parcel): VehicleDescription {
            // brandName and modelName use !!, so a null there throws. The inline if reads the flag
            // first and reads the year only when the flag is nonzero.
            return VehicleDescription(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VehicleDescription?> {
            return arrayOfNulls(size)
        }
    }
}
