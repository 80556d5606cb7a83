/*
 * Parcelable insurance company made of a required numeric id and seven optional strings. The id is
 * written first with writeInt and read back first with readInt, then the strings follow in
 * declaration order. CREATOR has to read in exactly the order writeToParcel writes, or values land
 * in the wrong properties.
 */
package cz.elleza.model.entity

import android.os.Parcel
import android.os.Parcelable

data class InsuranceCompany(
    val id: Int,
    val name: String? = null,
    val helpcall: String? = null,
    val assistance: String? = null,
    val infolink: String? = null,
    val email: String? = null,
    val web: String? = null,
    val logo: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The id is non-null, so it travels as an int rather than a string, and it has to stay
        // first on both sides.
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(helpcall)
        parcel.writeString(assistance)
        parcel.writeString(infolink)
        parcel.writeString(email)
        parcel.writeString(web)
        parcel.writeString(logo)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InsuranceCompany> {
            override fun createFromParcel(parcel: Parcel) = InsuranceCompany(parcel.readInt(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<InsuranceCompany?> = arrayOfNulls(size)
        }
    }
}
