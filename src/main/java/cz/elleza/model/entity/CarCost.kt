/*
 * Holds one car cost record and copies it by hand to and from an Android Parcel. writeToParcel
 * writes the fields in a fixed order, and Creator.createFromParcel reads them back in that same
 * order. The CREATOR field in the companion object exposes that creator to the framework. Each
 * nullable number or Boolean is preceded by an int presence flag, 0 for null and 1 for present.
 * Strings and the Date rely on Parcel's own null handling.
 */
package cz.elleza.model.entity

import android.os.Parcel
import android.os.Parcelable
import cz.elleza.model.api.FormattedFloat
import java.util.Date
import kotlinx.parcelize.parcelableCreator

/**
 * Every field except userId is nullable. fullTankLoaded defaults to true when omitted, while the
 * other optional fields default to null.
 */
data class CarCost(
    val userId: Int,
    val id: Int? = null,
    val carId: Int? = null,
    val type: String? = null,
    val costCategory: String? = null,
    val tacho: Float? = null,
    val issuedAt: Date? = null,
    val note: String? = null,
    @field:FormattedFloat
    val amount: Float? = null,
    val amountCurrency: String? = null,
    val loadedLiters: Float? = null,
    val currentLiters: Float? = null,
    val fullTankLoaded: Boolean? = true,
    val calculateConsumption: Boolean? = null,
    val averageConsumption: Float? = null,
    val files: List<CarCostFile>? = null,
    val tankSize: Float? = null,
    val pricePerLiter: Float? = null
) : Parcelable {

    /**
     * Returning 0 declares no special contents, such as file descriptors, in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format, so a field added or moved must change at the same
     * position in createFromParcel, or every later read is shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.userId)
        // For example, id = null writes the single int 0, while id = 5 writes 1 and then 5; the
        // reader consumes the flag first and reads a value only when the flag is nonzero.
        if (this.id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.id)
        }
        if (this.carId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.carId)
        }
        parcel.writeString(this.type)
        parcel.writeString(this.costCategory)
        if (this.tacho == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(tacho)
        }
        // writeSerializable accepts a null Date, so no presence flag is written here.
        parcel.writeSerializable(this.issuedAt)
        parcel.writeString(this.note)
        if (this.amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(this.amount)
        }
        parcel.writeString(this.amountCurrency)
        if (this.loadedLiters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(this.loadedLiters)
        }
        if (this.currentLiters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(this.currentLiters)
        }
        if (this.fullTankLoaded == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A present Boolean is stored as a second int, so null, false and true become 0, then
            // 1 0, then 1 1.
            parcel.writeInt(if (this.fullTankLoaded) 1 else 0)
        }
        if (this.calculateConsumption == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.calculateConsumption) 1 else 0)
        }
        if (this.averageConsumption == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(this.averageConsumption)
        }
        // The list is written as a flag, then its size, then each element. Two files give 1, 2,
        // then the data of the first file and then the data of the second.
        if (this.files == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.files.size)
            this.files.forEach { it.writeToParcel(parcel, flags) }
        }
        if (this.tankSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(this.tankSize)
        }
        if (this.pricePerLiter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(this.pricePerLiter)
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    class Creator : Parcelable.Creator<CarCost> {
        override fun createFromParcel(parcel: Parcel): CarCost {
            val userId = parcel.readInt()
            val id = if (parcel.readInt() != 0) parcel.readInt() else null
            val carId = if (parcel.readInt() != 0) parcel.readInt() else null
            val type = parcel.readString()
            val costCategory = parcel.readString()
            val tacho = if (parcel.readInt() != 0) parcel.readFloat() else null
            // The cast restores the nullable Date that writeSerializable stored.
            val issuedAt = parcel.readSerializable() as Date?
            val note = parcel.readString()
            val amount = if (parcel.readInt() != 0) parcel.readFloat() else null
            val amountCurrency = parcel.readString()
            val loadedLiters = if (parcel.readInt() != 0) parcel.readFloat() else null
            val currentLiters = if (parcel.readInt() != 0) parcel.readFloat() else null
            // A zero flag yields null here rather than the constructor default of true.
            val fullTankLoaded = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val calculateConsumption = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val averageConsumption = if (parcel.readInt() != 0) parcel.readFloat() else null
            val files =
                if (parcel.readInt() != 0) {
                    // Reads exactly the stored count of elements through CarCostFile's generated
                    // creator. This relies on that creator matching CarCostFile.writeToParcel.
                    List(parcel.readInt()) { parcelableCreator<CarCostFile>().createFromParcel(parcel) }
                } else null
            val tankSize = if (parcel.readInt() != 0) parcel.readFloat() else null
            val pricePerLiter = if (parcel.readInt() != 0) parcel.readFloat() else null
            // The arguments are positional, so they must follow the constructor's parameter order.
            return CarCost(
                userId,
                id,
                carId,
                type,
                costCategory,
                tacho,
                issuedAt,
                note,
                amount,
                amountCurrency,
                loadedLiters,
                currentLiters,
                fullTankLoaded,
                calculateConsumption,
                averageConsumption,
                files,
                tankSize,
                pricePerLiter
            )
        }

        /**
         * Allocates the empty array that the framework fills when it unparcels arrays of this
         * type.
         */
        override fun newArray(size: Int): Array<CarCost?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarCost> = Creator()
    }
}
