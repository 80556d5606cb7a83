/*
 * Holds a search result (an optional transaction id, ivaId and vin, plus three lists of matching
 * Advert objects) and makes it Parcelable by hand. writeToParcel and CREATOR.createFromParcel are
 * a pair and must handle fields in the same order.
 */
package cz.elleza.model.entity

import android.os.Parcel
import android.os.Parcelable

data class AdvertSearch(
    val transactionId: Int?,
    val ivaId: String?,
    val vin: String?,
    val advertVinMatches: List<Advert>,
    val advertIvaIdMatches: List<Advert>,
    val advertModelMatches: List<Advert>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable id: presence flag first, then the value
        if (transactionId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(transactionId)
        }
        dest.writeString(ivaId)
        dest.writeString(vin)

        // Each list is written as its size and then that many Advert records, so an empty list
        // writes just 0 and the reader knows how many to rebuild.
        dest.writeInt(advertVinMatches.size)
        advertVinMatches.forEach { it.writeToParcel(dest, flags) }

        dest.writeInt(advertIvaIdMatches.size)
        advertIvaIdMatches.forEach { it.writeToParcel(dest, flags) }

        dest.writeInt(advertModelMatches.size)
        advertModelMatches.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<AdvertSearch> {
        /**
         * The presence flag is read before the id, as in the write order, so a flag of 1 followed
         * by 42 gives transactionId 42.
         */
        override fun createFromParcel(parcel: Parcel): AdvertSearch {
            return AdvertSearch(
                if (parcel.readInt() == 0) null else parcel.readInt(),  // transactionId
                parcel.readString(),  // ivaId
                parcel.readString(),  // vin

                List(parcel.readInt()) { Advert.CREATOR.createFromParcel(parcel) },  // advertVinMatches
                List(parcel.readInt()) { Advert.CREATOR.createFromParcel(parcel) },  // advertIvaIdMatches
                List(parcel.readInt()) { Advert.CREATOR.createFromParcel(parcel) }   // advertModelMatches
            )
        }

        override fun newArray(size: Int): Array<AdvertSearch?> = arrayOfNulls(size)
    }
}
