/*
 * Holds seven optional vehicle price figures and lets Android pass them between components through
 * a Parcel. writeToParcel writes the fields in declaration order. The private parcel constructor,
 * reached through CREATOR.createFromParcel, reads them back in that same order, so any added,
 * removed or reordered field must change both sides together.
 */
package cz.elleza.model.entity

import android.os.Parcel
import android.os.Parcelable

data class VehiclePrices(
    val vehicleMarketPrice: Float?,
    val vehicleMarketPriceFrom: Float?,
    val vehicleMarketPriceTo: Float?,
    val vehicleNewPrice: Float?,
    val vehicleMarketPriceAfterYear: Float?,
    val vehicleMarketPriceAfterTwoYears: Float?,
    val vehicleMarketPriceAfterThreeYears: Float?
) : Parcelable {
    // Each price is stored as a presence flag (0 = null) followed by the float value
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat()
    ) {
    }

    /**
     * A null field costs only its int flag, while a present one adds a float after the flag, so
     * seven nulls write seven zeros and no floats. The reader uses each flag to decide whether a
     * float follows, so a mismatch with the constructor shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (vehicleMarketPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The null check smart-casts the val to Float, which lets it go straight to
            // writeFloat.
            parcel.writeFloat(vehicleMarketPrice)
        }
        if (vehicleMarketPriceFrom == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(vehicleMarketPriceFrom)
        }
        if (vehicleMarketPriceTo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(vehicleMarketPriceTo)
        }
        if (vehicleNewPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(vehicleNewPrice)
        }
        if (vehicleMarketPriceAfterYear == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(vehicleMarketPriceAfterYear)
        }
        if (vehicleMarketPriceAfterTwoYears == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(vehicleMarketPriceAfterTwoYears)
        }
        if (vehicleMarketPriceAfterThreeYears == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(vehicleMarketPriceAfterThreeYears)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android's Parcelable lookup finds the static CREATOR
     * field it needs to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<VehiclePrices> {
        override fun createFromParcel(parcel: Parcel): VehiclePrices {
            return VehiclePrices(parcel)
        }

        /**
         * Every slot of the new array starts as null until the caller fills it.
         */
        override fun newArray(size: Int): Array<VehiclePrices?> {
            return arrayOfNulls(size)
        }
    }
}
