/*
 * Carries the details of one place and lets it pass through an Android Parcel. The Parcel
 * constructor reads fields in exactly the order that writeToParcel writes them. Nested
 * PlaceAddress, PlaceGeometry, PlaceOpening and PlacePhoto values are written by their own
 * writeToParcel and read back through their CREATOR objects, so those types must keep the same
 * symmetry. Adding, removing or reordering a field means changing both paths together.
 */
package cz.elleza.model.api.response

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is nullable and defaults to null, so an instance can be built from any subset of
 * fields.
 */
data class PlaceDetail(
    val addressComponents: List<PlaceAddress>? = null,
    val formattedAddress: String? = null,
    val formattedPhoneNumber: String? = null,
    val geometry: PlaceGeometry? = null,
    val icon: String? = null,
    val id: String? = null,
    val internationalPhoneNumber: String? = null,
    val name: String? = null,
    val placeId: String? = null,
    val rating: Float? = null,
    val reference: String? = null,
    val url: String? = null,
    val vicinity: String? = null,
    val website: String? = null,
    val openingHours: PlaceOpening? = null,
    val photos: List<PlacePhoto>? = null
) : Parcelable {
    // Nullable values are preceded by an int flag: 0 for null, 1 when present.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<PlaceAddress>(size).apply { repeat(size) { add(PlaceAddress.CREATOR.createFromParcel(parcel)) } }
        },
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else PlaceGeometry.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else PlaceOpening.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<PlacePhoto>(size).apply { repeat(size) { add(PlacePhoto.CREATOR.createFromParcel(parcel)) } }
        }
    ) {
    }

    /**
     * A list is written as a presence flag, then its size, then each element. Two addresses give
     * 1, 2 and then two address records. An empty list gives 1, 0 and reads back as an empty list,
     * not null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (addressComponents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(addressComponents.size)
            for (address in addressComponents) {
                address.writeToParcel(parcel, flags)
            }
        }
        // Strings carry no flag because writeString and readString already represent null.
        parcel.writeString(formattedAddress)
        parcel.writeString(formattedPhoneNumber)
        if (geometry == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            geometry.writeToParcel(parcel, flags)
        }
        parcel.writeString(icon)
        parcel.writeString(id)
        parcel.writeString(internationalPhoneNumber)
        parcel.writeString(name)
        parcel.writeString(placeId)
        // rating is a boxed Float, so it needs the flag, since writeFloat alone cannot encode
        // null.
        if (rating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(rating)
        }
        parcel.writeString(reference)
        parcel.writeString(url)
        parcel.writeString(vicinity)
        parcel.writeString(website)
        if (openingHours == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            openingHours.writeToParcel(parcel, flags)
        }
        if (photos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(photos.size)
            for (photo in photos) {
                photo.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Nothing written here is a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework finds this object by the name CREATOR when unparceling. newArray returns an
     * all-null array for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<PlaceDetail> {
        override fun createFromParcel(parcel: Parcel): PlaceDetail {
            return PlaceDetail(parcel)
        }

        override fun newArray(size: Int): Array<PlaceDetail?> {
            return arrayOfNulls(size)
        }
    }
}
