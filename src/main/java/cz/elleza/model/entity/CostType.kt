/*
 * Pairs an id with a display name and writes both as strings to a Parcel, reading them back in the
 * same order.
 */
package cz.elleza.model.entity

import android.os.Parcel
import android.os.Parcelable

data class CostType(
    val id: String,
    val name: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
    }

    companion object {
        /**
         * These kind labels live beside the creator; the id and name fields do not reference them.
         */
        const val TYPE_EXPENSE = "expense"
        const val TYPE_INCOME = "income"
        const val TYPE_SERVICE = "service"
        const val TYPE_FUELING = "fueling"

        @JvmField
        val CREATOR = object : Parcelable.Creator<CostType> {
            // Both reads assert non-null, so a parcel holding a null string for id or name throws
            // a NullPointerException here.
            override fun createFromParcel(parcel: Parcel): CostType =
                CostType(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<CostType?> = arrayOfNulls(size)
        }
    }
}
