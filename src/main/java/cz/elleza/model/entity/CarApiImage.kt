/*
 * Describes one image of a car and parcels it by hand. writeToParcel and CREATOR must keep the
 * same field order: id, path, the primary flag, then order.
 */
package cz.elleza.model.entity

import android.os.Parcel
import android.os.Parcelable

data class CarApiImage(
    val id: Int,
    val path: String,
    val primary: Boolean?,
    val order: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(path)
        // primary is tri-state: 0 means null, otherwise 1 is followed by 1 for true or 0 for
        // false.
        if (primary == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (primary) 1 else 0)
        }
        parcel.writeInt(order)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CarApiImage> {
        /**
         * path is read with !!, so a parcel carrying a null path throws a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): CarApiImage {
            return CarApiImage(
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CarApiImage?> {
            return arrayOfNulls(size)
        }
    }
}
