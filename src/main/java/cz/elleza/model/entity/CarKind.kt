/*
 * Pairs an optional id with an optional car kind name and parcels them as two strings, id first;
 * createFromParcel must read them back in that order.
 */
package cz.elleza.model.entity

import android.os.Parcel
import android.os.Parcelable

data class CarKind(
    var id: String? = null,
    var carKind: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(carKind)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CarKind> {
            override fun createFromParcel(parcel: Parcel) = CarKind(parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<CarKind?> = arrayOfNulls(size)
        }
    }
}
