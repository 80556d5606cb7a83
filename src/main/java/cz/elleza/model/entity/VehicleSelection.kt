/*
 * Pairs an optional summary text with an optional list of options and makes both parcelable.
 * writeToParcel writes the summary, then the list's flag, its size and each option in turn. The
 * constructor reads the same sequence back and hands each element to
 * VehicleSelectionOption.CREATOR, so both sides must keep that order.
 */
package cz.elleza.model.entity

import android.os.Parcel
import android.os.Parcelable

data class VehicleSelection(
    val vehicleSummary: String? = null,
    val vehicleSelectionOptions: List<VehicleSelectionOption>? = null
) : Parcelable {
    // The options list is preceded by a presence flag (0 = null) and its size
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) {
            // A 0 flag gives null, which stays distinct from an empty list; an empty list writes
            // flag 1 and size 0.
            null
        } else {
            val size = parcel.readInt()
            // The list is sized from the stored count, and exactly that many options are read,
            // each consuming its own two strings.
            ArrayList<VehicleSelectionOption>(size).apply {
                for (i in 0 until size) {
                    add(VehicleSelectionOption.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vehicleSummary)
        if (vehicleSelectionOptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(vehicleSelectionOptions.size)
            // Each option writes its fields inline, with no per-element flag, directly after the
            // size.
            vehicleSelectionOptions.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VehicleSelection> {
        override fun createFromParcel(parcel: Parcel): VehicleSelection {
            return VehicleSelection(parcel)
        }

        override fun newArray(size: Int): Array<VehicleSelection?> {
            return arrayOfNulls(size)
        }
    }
}
