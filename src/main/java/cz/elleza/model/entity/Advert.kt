/*
 * Holds one car advert's details and flattens them into an Android Parcel and back. writeToParcel
 * and CREATOR.createFromParcel must handle fields in the same order. Nullable numbers and the
 * image list each start with a presence flag, and images use AdvertImage's own parcel code.
 */
package cz.elleza.model.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Advert(
    val id: Long,
    val advertId:String,
    val brandModel:String?=null,
    val modelVersion: String? = null,
    val productionDate: String? = null,
    val tachoKm: Int? = null,
    val isSale: Boolean? = null,
    val priceAdvert: Int? = null,
    val priceSale: Int? = null,
    val priceNew: Int? = null,
    val currency:String?=null,
    val advertDate: Date?=null,
    val fuel: String? = null,
    val volumeCcm: Int?,
    val screenshotUrl:String?=null,
    val imageUrls: List<AdvertImage>? = null

) : Parcelable {

    /**
     * Write order defines the layout. Any added, removed or reordered field must change the same
     * way in createFromParcel, or every later read shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(advertId)
        parcel.writeString(brandModel)
        parcel.writeString(modelVersion)
        parcel.writeString(productionDate)
        // A nullable Int is written as 0 alone for null, otherwise 1 then the value. For example,
        // tachoKm 120000 writes 1, 120000, and null writes just 0.
        if (tachoKm == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(tachoKm) }
        // The Boolean is stored as an Int after its flag, so true writes 1, 1 and false writes 1,
        // 0.
        if (isSale == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (isSale) 1 else 0) }
        if (priceAdvert == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(priceAdvert) }
        if (priceSale == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(priceSale) }
        if (priceNew == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(priceNew) }
        parcel.writeString(currency)
        parcel.writeSerializable(advertDate)
        parcel.writeString(fuel)
        if (volumeCcm == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(volumeCcm) }
        parcel.writeString(screenshotUrl)
        if (imageUrls == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the items so the reader knows how many AdvertImage records to
            // read. An empty list writes 1, 0 and reads back as an empty list, not null.
            parcel.writeInt(imageUrls.size)
            imageUrls.forEach { image -> image.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
       return 0
    }

    companion object CREATOR : Parcelable.Creator<Advert> {
        override fun createFromParcel(parcel: Parcel): Advert {
            // Arguments are read by position in exactly the write order. advertId is asserted
            // non-null because writeToParcel writes the non-null advertId String there.
            return Advert(parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<AdvertImage>(size)
                repeat(size) {
                    list.add(AdvertImage.CREATOR.createFromParcel(parcel))
                }
                list
            })
        }
        override fun newArray(size: Int): Array<Advert?> {
            return arrayOfNulls(size)
        }
    }
}
