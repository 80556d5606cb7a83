/*
 * Parcelable car model with an optional id, name and maker. writeToParcel and CREATOR must keep
 * the same three-string order, because the parcel holds values only by position.
 */
package cz.elleza.model.entity

import android.os.Parcel
import android.os.Parcelable

data class CarModel(
    var id: String? = null,
    var carModel: String? = null,
    var carManufacturer: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(carModel)
        parcel.writeString(carManufacturer)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CarModel> {
            override fun createFromParcel(parcel: Parcel) =
                CarModel(parcel.readString(), parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<CarModel?> = arrayOfNulls(size)
        }
    }
}
