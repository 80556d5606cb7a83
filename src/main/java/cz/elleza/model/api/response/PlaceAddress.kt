/*
 * Parcelable address component holding long and short names plus a list of type strings.
 */
package cz.elleza.model.api.response

import android.os.Parcel
import android.os.Parcelable

data class PlaceAddress(val longName: String? = null,
                        val shortName: String? = null,
                        val types: List<String>? = null) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order longName, shortName, types must match the reads in createFromParcel, or
     * fields shift when unparcelled.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(longName)
        writeString(shortName)
        writeStringList(types)
    }

    class Creator : Parcelable.Creator<PlaceAddress> {
        override fun createFromParcel(source: Parcel): PlaceAddress = PlaceAddress(
                source.readString(),
                source.readString(),
                source.createStringArrayList()
        )

        override fun newArray(size: Int): Array<PlaceAddress?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PlaceAddress> = Creator()
    }
}
