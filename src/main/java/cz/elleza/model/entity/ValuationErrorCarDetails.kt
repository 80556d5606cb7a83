/*
 * Lets a VIN and an optional odometer reading travel in a Parcel. The writer and CREATOR walk the
 * two fields in the same order, and tacho carries a 0/1 presence flag.
 */
package cz.elleza.model.entity

import android.os.Parcel
import android.os.Parcelable

data class ValuationErrorCarDetails(
    val vin: String? = null,
    val tacho: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vin)
        // The flag separates null from a real reading of zero. A null tacho writes just 0, while a
        // zero reading writes 1 and then 0.
        if (tacho == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tacho)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ValuationErrorCarDetails> {
        override fun createFromParcel(parcel: Parcel): ValuationErrorCarDetails {
            return ValuationErrorCarDetails(
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() })
        }

        override fun newArray(size: Int): Array<ValuationErrorCarDetails?> {
            return arrayOfNulls(size)
        }
    }
}
