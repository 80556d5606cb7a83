/*
 * Holds whether a place is open now and its text for each weekday. Both are parceled in a fixed
 * order that the constructor mirrors.
 */
package cz.elleza.model.api.response

import android.os.Parcel
import android.os.Parcelable

data class PlaceOpening(
    val openNow: Boolean? = false,
    val weekdayText: List<String>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.createStringArrayList()
    ) {
    }

    /**
     * openNow becomes a flag and then 1 or 0, so true writes 1, 1 and null writes only 0. The list
     * needs no flag because writeStringList and createStringArrayList carry null themselves.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (openNow == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (openNow) 1 else 0)
        }
        parcel.writeStringList(weekdayText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlaceOpening> {
        override fun createFromParcel(parcel: Parcel): PlaceOpening {
            return PlaceOpening(parcel)
        }

        override fun newArray(size: Int): Array<PlaceOpening?> {
            return arrayOfNulls(size)
        }
    }
}
