/*
 * Holds a photo's height, width and optional reference, and flattens them into an Android Parcel.
 * writeToParcel writes the fields and the private Parcel constructor reads them back, so both must
 * use the same field order.
 */
package cz.elleza.model.api.response

import android.os.Parcel
import android.os.Parcelable

data class PlacePhoto(
        val height: Int,
        val width: Int,
        val photoReference: String? = null) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PlacePhoto> {
        override fun createFromParcel(parcel: Parcel): PlacePhoto {
            return PlacePhoto(parcel)
        }

        override fun newArray(size: Int): Array<PlacePhoto?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(height)
            writeInt(width)
            writeString(photoReference)
        }
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; reordering either side shifts
     * every later value.
     */
    private constructor(parcel: Parcel) : this(
            height = parcel.readInt(),
            width = parcel.readInt(),
            photoReference = parcel.readString())
}
