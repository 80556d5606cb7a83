/*
 * Holds optional insurance details and flattens them into an Android Parcel. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order, because a Parcel is read back
 * in sequence without field names.
 */
package cz.elleza.model.entity

import android.os.Parcel
import android.os.Parcelable

data class CarHAV(
	val price: Float? = null,
	val date: String? = null,
	val insuredForPrice: Float? = null,
	val complicity: Float? = null,
	val frequency: String? = null,
	val insuranceCompany: String? = null
): Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Writes 0 for a null price, or 1 followed by the float, so that writeFloat never receives
		// a null.
		if (price == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeFloat(price)
		}
		parcel.writeString(date)
		if (insuredForPrice == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeFloat(insuredForPrice)
		}
		if (complicity == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeFloat(complicity)
		}
		parcel.writeString(frequency)
		parcel.writeString(insuranceCompany)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<CarHAV> {
		// Nullable floats are preceded by a presence flag (0 = null)
		override fun createFromParcel(parcel: Parcel): CarHAV {
			// Arguments follow the constructor order, which matches the write order: price, date,
			// insuredForPrice, complicity, frequency, insuranceCompany.
			return CarHAV(
				if (parcel.readInt() == 0) null else parcel.readFloat(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readFloat(),
				if (parcel.readInt() == 0) null else parcel.readFloat(),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<CarHAV?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		/**
		 * JvmField exposes CREATOR as a static field, which the Android runtime looks up to
		 * rebuild instances.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<CarHAV> = Creator()
	}
}
