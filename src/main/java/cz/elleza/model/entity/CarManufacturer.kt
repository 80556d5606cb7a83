/*
 * Parcelable holder for a car maker's id, name, kind and two image strings, all optional.
 * writeToParcel writes the five strings in declaration order, and CREATOR reads them back in that
 * same order into the constructor. The parcel carries values only by position, so adding or
 * reordering a property needs the same change in both places.
 */
package cz.elleza.model.entity

import android.os.Parcel
import android.os.Parcelable

data class CarManufacturer(
    var id: String? = null,
    var carManufacturer: String? = null,
    var carKind: String? = null,
    var overlayImage: String? = null,
    var carManufacturerIcon: String? = null
) : Parcelable {
    /**
     * 0: the contents include no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(carManufacturer)
        parcel.writeString(carKind)
        parcel.writeString(overlayImage)
        parcel.writeString(carManufacturerIcon)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CarManufacturer> {
            override fun createFromParcel(parcel: Parcel) = CarManufacturer(parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<CarManufacturer?> = arrayOfNulls(size)
        }
    }
}
