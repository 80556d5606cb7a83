/*
 * Holds one car list entry and passes it between Android components as a Parcelable. writeToParcel
 * writes the fields in declaration order, and the parcel constructor reads them back in that same
 * order, so the two must change together. The platform calls CREATOR to rebuild instances and
 * arrays.
 */
package cz.elleza.model.db.entities

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class DbCarListView(
	val id: Int,
	val vehicleRegistrationPlate: String?,
	val userId: Int,
	val name: String?,
	val tacho: Int?,
	val manufacturedAt: Date?,
	val primaryImage: String,
	val tachoUpdatedAt: Date?,
	val tankSize: Float?
) : Parcelable {
	// Nullable numbers are preceded by a presence flag (0 = null)
	constructor(parcel: Parcel) : this(
		parcel.readInt(),
		parcel.readString(),
		parcel.readInt(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readInt(),
		parcel.readSerializable() as Date?,
		parcel.readString()!!,
		parcel.readSerializable() as Date?,
		if (parcel.readInt() == 0) null else parcel.readFloat()
	) {
	}

	/**
	 * The order here must match the reads in the parcel constructor, because a mismatch shifts
	 * every later field without raising an error.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(id)
		parcel.writeString(vehicleRegistrationPlate)
		parcel.writeInt(userId)
		parcel.writeString(name)
		if (tacho == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(tacho)
		}
		// Dates go through Java serialization, which accepts null, so they need no presence flag.
		parcel.writeSerializable(manufacturedAt)
		parcel.writeString(primaryImage)
		parcel.writeSerializable(tachoUpdatedAt)
		if (tankSize == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeFloat(tankSize)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<DbCarListView> {
		override fun createFromParcel(parcel: Parcel): DbCarListView {
			val newDbCarListView = DbCarListView(parcel)
			return newDbCarListView
		}

		override fun newArray(size: Int): Array<DbCarListView?> {
			return arrayOfNulls(size)
		}
	}
}
