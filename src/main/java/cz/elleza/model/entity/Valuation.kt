/*
 * Lets a vehicle valuation result travel between Android components as a Parcel. writeToParcel
 * writes the fields in one fixed order, and CREATOR.createFromParcel reads them back in that same
 * order. Each nested object and the nullable transactionId is preceded by an int flag, 0 for null
 * and 1 for present. Strings and the Date are written directly because their Parcel calls carry
 * null themselves.
 */
package cz.elleza.model.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Valuation(

    val vehicleSelection: VehicleSelection? = null,
    val vehicleDescription: VehicleDescription? = null,
    val vehiclePrices: VehiclePrices? = null,
    val registrationDate: Date? = null,
    val transactionId: Int? = null,
    val ivaId: String? = null,
    val currency: String? = null,
    val vin: String? = null,
    val advertSearch: AdvertSearch? = null,
    val valuationHistory: ValuationHistoryApiEntity? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The 0/1 flag tells the reader whether to call the nested creator. When the object is
        // present, its own fields follow the flag inline, so its size is never recorded.
        if (vehicleSelection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vehicleSelection.writeToParcel(parcel, flags)
        }

        if (vehicleDescription == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vehicleDescription.writeToParcel(parcel, flags)
        }

        if (vehiclePrices == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vehiclePrices.writeToParcel(parcel, flags)
        }
        // The Date goes through Java serialization, which encodes null itself, so this field needs
        // no presence flag.
        parcel.writeSerializable(registrationDate)
        // writeInt cannot express null, hence the flag. For example, null writes a single 0, while
        // 42 writes 1 and then 42.
        if (transactionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(transactionId)
        }

        // No flags here, since writeString stores null itself and readString returns null for it.
        parcel.writeString(ivaId)
        parcel.writeString(currency)
        parcel.writeString(vin)

        if (advertSearch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            advertSearch.writeToParcel(parcel, flags)
        }

        if (valuationHistory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            valuationHistory.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Valuation> {
        override fun createFromParcel(parcel: Parcel): Valuation {
            // The arguments are positional and are read in exactly the write order. Reordering the
            // constructor parameters or the writes without changing this list would shift every
            // later value into the wrong field. Each let first consumes the flag and reads the
            // payload only when the flag is nonzero.
            return Valuation(
                parcel.readInt().let { if (it == 0) null else VehicleSelection.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else VehicleDescription.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else VehiclePrices.CREATOR.createFromParcel(parcel) },
                parcel.readSerializable() as Date?,
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else AdvertSearch.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else ValuationHistoryApiEntity.CREATOR.createFromParcel(parcel) })
        }

        override fun newArray(size: Int): Array<Valuation?> {
            return arrayOfNulls(size)
        }
    }
}
