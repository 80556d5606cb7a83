/*
 * Holds one advert image's id and URL and writes them to an Android Parcel, which CREATOR reads
 * back in the same int-then-string order.
 */
package cz.elleza.model.entity

import android.os.Parcel
import android.os.Parcelable

data class AdvertImage(
    val id:Int,
    val imageurl:String
):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(imageurl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdvertImage> {
        override fun createFromParcel(parcel: Parcel): AdvertImage {
            // imageurl is asserted non-null, matching the non-null String that writeToParcel
            // stores.
            return AdvertImage(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AdvertImage?> {
            return arrayOfNulls(size)
        }
    }

}
