/*
 * Holds one record that ties a car id to a user id, with a relation type, a start date, a price
 * and an active flag, and passes it between components as a Parcelable. writeToParcel and the
 * parcel constructor must keep the same field order.
 */
package cz.elleza.model.db.entities

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class DbCarState(
	val id: Int,
	val carId: Int,
	val userId: Int,
	val relationType: String?,
	val startedAt: Date?,
	val price: Int?,
	val active: Boolean
) : Parcelable {
	// The nullable price is preceded by a presence flag (0 = null)
	constructor(parcel: Parcel) : this(
		parcel.readInt(),
		parcel.readInt(),
		parcel.readInt(),
		parcel.readString(),
		parcel.readSerializable() as Date?,
		if (parcel.readInt() == 0) null else parcel.readInt(),
		parcel.readInt() != 0
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(id)
		parcel.writeInt(carId)
		parcel.writeInt(userId)
		parcel.writeString(relationType)
		parcel.writeSerializable(startedAt)
		if (price == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(price)
		}
		// The Boolean is stored as an int, 1 for true and 0 for false, and the reader treats any
		// non-zero value as true.
		parcel.writeInt(if (active) 1 else 0)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<DbCarState> {
		override fun createFromParcel(parcel: Parcel): DbCarState {
			return DbCarState(parcel)
		}

		override fun newArray(size: Int): Array<DbCarState?> {
			return arrayOfNulls(size)
		}
	}
}
