/*
 * Stores one car's technical details as a Room row keyed by a car id that the caller supplies, and
 * lets the row travel inside an Android Parcel. writeToParcel writes the fields in a fixed order,
 * and the Parcel constructor reads them back in that same order. Strings are written directly,
 * while each nullable Int gets a presence flag first. Any change to the field order must be made
 * in both places, or the values will be read into the wrong fields.
 */
package cz.elleza.model.db.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "car_tech_detail")
data class DbCarTechDetail(
    @PrimaryKey(autoGenerate = false)
    val carId: Int,
    val vin: String?,
    val engineDisplacement: Int?,
    val fuel: String?,
    val carBodyStyle: String?,
    val power: Int?,
    val color: String?,
    val seats: Int?,
    val doors: Int?,
    val propulsion: String?,
    val transmission: String?
): Parcelable {
    /**
     * For each nullable Int, a flag is read first: 0 gives null and reads nothing more, and any
     * other value reads the next int. For example, power 150 is written as 1 then 150 and read
     * back as 150, while a null seats is written as a single 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt()},
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt()},
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt()},
        parcel.readInt().let { if (it == 0) null else parcel.readInt()},
        parcel.readString(),
        parcel.readString()
        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(carId)
        parcel.writeString(vin)

        // Nullable ints are written as a presence flag (0 = null, 1 = value follows)
        engineDisplacement.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(fuel)
        parcel.writeString(carBodyStyle)

        power.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(color)

        seats.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        doors.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        parcel.writeString(propulsion)
        parcel.writeString(transmission)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android's Parcelable machinery can find it. newArray
     * returns an array filled with nulls for the framework to populate.
     */
    companion object CREATOR: Parcelable.Creator<DbCarTechDetail>{
        override fun createFromParcel(parcel: Parcel): DbCarTechDetail {
            return DbCarTechDetail(parcel)
        }

        override fun newArray(size: Int): Array<DbCarTechDetail?> {
            return arrayOfNulls(size)
        }

    }
}
