/*
 * Represents one relation between a user and a car. Its hand-written Parcelable implementation
 * must keep the write order and the read order matching field for field.
 */
package cz.elleza.model.entity

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class CarApiState(
    val id: Int,
    val carId: Int,
    val userId: Int,
    val ownerFrom: Date? = null,
    val relationType: String? = null,
    val startedAt: Date? = null,
    val price: Int? = null,
    val active: Int = 1
) : Parcelable {

    /**
     * Dates go through writeSerializable, so null dates survive the round trip. price uses a
     * presence int: 0 for null, otherwise 1 followed by the value. active is always written,
     * because it is non-null and defaults to 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(carId)
        parcel.writeInt(userId)
        parcel.writeSerializable(ownerFrom)
        parcel.writeString(relationType)
        parcel.writeSerializable(startedAt)
        if (price == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(price)
        }
        parcel.writeInt(active)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads fields in the order they were written. For example, a price of 250 arrives as 1, 250,
     * and a null price arrives as a single 0.
     */
    companion object CREATOR : Parcelable.Creator<CarApiState> {
        override fun createFromParcel(parcel: Parcel): CarApiState {
            return CarApiState(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CarApiState?> {
            return arrayOfNulls(size)
        }
    }
}
