/*
 * Holds one valuation-history record and makes it Parcelable so Android can pass it between
 * components. writeToParcel writes the fields in declaration order, and createFromParcel reads
 * them back in that same order, so any change to one must be matched in the other.
 */
package cz.elleza.model.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ValuationHistoryApiEntity(
    val id: Long,
    val valuationTransactionId: Int,
    val advertsTransactionId: Int,
    val carName: String,
    val tacho: Int,
    val vin: String,
    val ivaId: String,
    val valuationDate: Date,
    val registrationDate: Date,
    val imageUrl: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(valuationTransactionId)
        parcel.writeInt(advertsTransactionId)
        parcel.writeString(carName)
        parcel.writeInt(tacho)
        parcel.writeString(vin)
        parcel.writeString(ivaId)
        // Both dates are written as Serializable objects, so createFromParcel reads them with
        // readSerializable and casts each result back to Date.
        parcel.writeSerializable(valuationDate)
        parcel.writeSerializable(registrationDate)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ValuationHistoryApiEntity> {
        override fun createFromParcel(parcel: Parcel): ValuationHistoryApiEntity {
            // The constructor arguments are read by position in the write order. carName, vin and
            // ivaId use !!, so a null in those slots throws, while imageUrl may stay null.
            return ValuationHistoryApiEntity(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ValuationHistoryApiEntity?> {
            return arrayOfNulls(size)
        }
    }
}
