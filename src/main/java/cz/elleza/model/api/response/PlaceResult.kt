/*
 * Describes one place result, with optional geometry, rating, opening hours and photos, and can be
 * sent through an Android Parcel. Each nullable object, rating or list is written behind an int
 * flag, 0 for null and 1 for present, and the nested types write themselves inline. The private
 * constructor reads the same sequence back, so the write order and the read order must stay
 * identical.
 */
package cz.elleza.model.api.response

import android.os.Parcel
import android.os.Parcelable

data class PlaceResult(
        val geometry: PlaceGeometry? = null,
        val icon: String? = null,
        val id: String? = null,
        val name: String? = null,
        val placeId: String? = null,
        val rating: Float? = null,
        val reference: String? = null,
        val scope: String? = null,
        val vicinity: String? = null,
        val openingHours: PlaceOpening? = null,
        val photos: List<PlacePhoto>? = null) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PlaceResult> {
        override fun createFromParcel(parcel: Parcel): PlaceResult {
            return PlaceResult(parcel)
        }

        override fun newArray(size: Int): Array<PlaceResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The flag comes first so that the reader knows whether nested geometry data follows;
            // with no geometry, only a 0 is written.
            if (geometry == null) {
                writeInt(0)
            } else {
                writeInt(1)
                geometry.writeToParcel(parcel, flags)
            }
            writeString(icon)
            writeString(id)
            writeString(name)
            writeString(placeId)
            // A Float? can't go through writeFloat directly, so a flag keeps null apart from a
            // real 0.0 rating.
            if (rating == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(rating)
            }
            writeString(reference)
            writeString(scope)
            writeString(vicinity)
            if (openingHours == null) {
                writeInt(0)
            } else {
                writeInt(1)
                openingHours.writeToParcel(parcel, flags)
            }
            // For two photos the stream gets 1, then 2, then each photo's height, width and
            // reference in turn; an empty list writes 1 and 0.
            if (photos == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(photos.size)
                photos.forEach { it.writeToParcel(parcel, flags) }
            }
        }
    }

    /**
     * Each flag read decides whether the next value is present, so the reads must follow
     * writeToParcel's order exactly.
     */
    private constructor(parcel: Parcel) : this(
            geometry = if (parcel.readInt() == 0) null else PlaceGeometry.CREATOR.createFromParcel(parcel),
            icon = parcel.readString(),
            id = parcel.readString(),
            name = parcel.readString(),
            placeId = parcel.readString(),
            rating = if (parcel.readInt() == 0) null else parcel.readFloat(),
            reference = parcel.readString(),
            scope = parcel.readString(),
            vicinity = parcel.readString(),
            openingHours = if (parcel.readInt() == 0) null else PlaceOpening.CREATOR.createFromParcel(parcel),
            photos = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<PlacePhoto>(size)
                // PlacePhoto.createFromParcel resolves to its companion CREATOR, which reads one
                // photo from the current position.
                repeat(size) { list.add(PlacePhoto.createFromParcel(parcel)) }
                list
            }
    )
}
