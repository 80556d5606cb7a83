/*
 * Room result type joining a car with its optional technical detail, two optional states and its
 * images, which can also pass between Android components as a Parcelable. Both states share one
 * type, so the "actual" and "owner" prefixes keep their columns apart, and images are loaded
 * separately by matching car_id to the parent's id column. The Parcel carries no field names, so
 * the reading constructor and writeToParcel must use the same order.
 */
package cz.elleza.model.db.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Relation

data class DbCarDetail(
        @Embedded val car: DbCar,
        @Embedded val carTechDetail: DbCarTechDetail?,
        @Embedded(prefix = "actual") val actualState: DbCarState?,
        @Embedded(prefix = "owner") val ownerState: DbCarState?,
        @Relation(parentColumn = "id", entityColumn = "car_id") val images: List<DbCarImage>
) : Parcelable {
        /**
         * Reads in the same order writeToParcel writes: first the car, then, for each nullable
         * part, an int flag (0 means null) followed by the part only when the flag is set, then
         * the image count and that many images.
         */
        constructor(parcel: Parcel) : this(
                DbCar.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DbCarTechDetail.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DbCarState.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DbCarState.CREATOR.createFromParcel(parcel),
                ArrayList<DbCarImage>().apply {
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                                add(DbCarImage.CREATOR.createFromParcel(parcel))
                        }
                }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                car.writeToParcel(parcel, flags)
                // Each nullable part is preceded by a presence flag so the reader knows whether an
                // object follows. For example, a missing owner state writes only a 0.
                if (carTechDetail == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        carTechDetail.writeToParcel(parcel, flags)
                }
                if (actualState == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        actualState.writeToParcel(parcel, flags)
                }
                if (ownerState == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        ownerState.writeToParcel(parcel, flags)
                }
                parcel.writeInt(images.size)
                images.forEach {
                        it.writeToParcel(parcel, flags)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<DbCarDetail> {
                override fun createFromParcel(parcel: Parcel): DbCarDetail {
                        return DbCarDetail(parcel)
                }

                override fun newArray(size: Int): Array<DbCarDetail?> {
                        return arrayOfNulls(size)
                }
        }
}
