/*
 * Room row for one car image, keyed by car id plus path, so a given path appears only once per
 * car. The row can also be written to and read from a Parcel.
 */
package cz.elleza.model.db.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "car_image",
        primaryKeys = ["car_id", "path"],
        inheritSuperIndices = true
)
data class DbCarImage(
    val id: Int,
    @ColumnInfo(name = "car_id") val carId: Int,
    @ColumnInfo(name = "path") val path: String,
    @ColumnInfo(name = "profile") val profile: Boolean?,
    @ColumnInfo(name = "img_order") val imgOrder: Int?
) : Parcelable {
    /**
     * A nullable field is read as an int flag, followed by its value only when the flag is
     * nonzero. Profile itself is stored as 1 or 0.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(carId)
        parcel.writeString(path)
        // For example, profile true and imgOrder 3 write flag 1, value 1, then flag 1, value 3. If
        // both are null, only 0, 0 is written.
        if (profile == null) {
            parcel.writeInt(0)
        } else parcel.writeInt(1).also { parcel.writeInt(if(profile)1 else 0) }
        if (imgOrder == null) {
            parcel.writeInt(0)
        } else parcel.writeInt(1).also { parcel.writeInt(imgOrder!!) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DbCarImage> {
        override fun createFromParcel(parcel: Parcel): DbCarImage {
            return DbCarImage(parcel)
        }

        override fun newArray(size: Int): Array<DbCarImage?> {
            return arrayOfNulls(size)
        }
    }
}
