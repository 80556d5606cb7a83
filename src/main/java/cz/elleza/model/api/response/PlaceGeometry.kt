/*
 * Holds a place's location and viewport. Each is parceled as a 0/1 presence flag followed by the
 * nested object's own fields, and the constructor mirrors that layout.
 */
package cz.elleza.model.api.response

import android.os.Parcel
import android.os.Parcelable

data class PlaceGeometry(
    val location: Point? = null,
    val viewport: PlaceViewport? = null
) : Parcelable {
    /**
     * The two checks are written differently but mean the same: a zero flag gives null, and any
     * other value reads the object. Location must come before viewport here and in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Point.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) PlaceViewport.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (location == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            location.writeToParcel(parcel, flags)
        }
        if (viewport == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            viewport.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlaceGeometry> {
        override fun createFromParcel(parcel: Parcel): PlaceGeometry {
            return PlaceGeometry(parcel)
        }

        override fun newArray(size: Int): Array<PlaceGeometry?> {
            return arrayOfNulls(size)
        }
    }
}
