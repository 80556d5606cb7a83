/*
 * Holds a map region as optional northeast and southwest corner points and can be sent through an
 * Android Parcel. Each corner is written behind an int flag, 0 for null and 1 for present,
 * followed by the point's own data. The private constructor reads these flags and points back in
 * the same order.
 */
package cz.elleza.model.api.response

import android.os.Parcel
import android.os.Parcelable

data class PlaceViewport(
        val northeast: Point? = null,
        val southwest: Point? = null) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PlaceViewport> {
        override fun createFromParcel(parcel: Parcel): PlaceViewport {
            return PlaceViewport(parcel)
        }

        override fun newArray(size: Int): Array<PlaceViewport?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The flag lets the reader tell a missing corner from one whose data follows; a null
            // corner writes only 0.
            if (northeast == null) {
                writeInt(0)
            } else {
                writeInt(1)
                northeast.writeToParcel(parcel, flags)
            }
            if (southwest == null) {
                writeInt(0)
            } else {
                writeInt(1)
                southwest.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * The northeast corner is read before the southwest one, matching writeToParcel; each corner's
     * flag is read before its point data.
     */
    private constructor(parcel: Parcel) : this(
            northeast = if (parcel.readInt() == 0) null else Point.CREATOR.createFromParcel(parcel),
            southwest = if (parcel.readInt() == 0) null else Point.CREATOR.createFromParcel(parcel)
    )
}
