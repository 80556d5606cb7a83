/*
 * Describes a category by id, name and type string. It moves across Parcels as three strings,
 * written and read in id, name, type order.
 */
package cz.elleza.model.entity

import android.os.Parcel
import android.os.Parcelable

data class CostTypeCategory(val id: String, val name: String, val type: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CostTypeCategory> {
            // Any null string read back fails the non-null assertion and throws.
            override fun createFromParcel(parcel: Parcel): CostTypeCategory =
                    CostTypeCategory(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<CostTypeCategory?> = arrayOfNulls(size)
        }
    }
}
