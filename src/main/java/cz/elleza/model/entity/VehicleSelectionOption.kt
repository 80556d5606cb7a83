/*
 * Describes one selectable option as an optional display text plus a required ivaId. Both travel
 * through a Parcel as two strings, text first, read back in the same order.
 */
package cz.elleza.model.entity

import android.os.Parcel
import android.os.Parcelable

data class VehicleSelectionOption(
    val optionText: String? = null,
    val ivaId: String
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(optionText)
        // This must stay second to match the read order in the constructor.
        parcel.writeString(ivaId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VehicleSelectionOption> {
        override fun createFromParcel(parcel: Parcel): VehicleSelectionOption {
            return VehicleSelectionOption(parcel)
        }

        override fun newArray(size: Int): Array<VehicleSelectionOption?> {
            return arrayOfNulls(size)
        }
    }
}
