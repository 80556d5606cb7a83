/*
 * Carries six yes/no flags and moves them across Android Parcel boundaries. writeToParcel stores
 * each flag as an int, 1 for true and 0 for false, in declaration order. The CREATOR reads six
 * ints back in that same order and treats any non-zero value as true.
 */
package cz.elleza.model.entity

import android.os.Parcel
import android.os.Parcelable

data class CebiaServicesInfo(val OCIS: Boolean,
                             val VINFOTO: Boolean,
                             val PROVIN: Boolean,
                             val VINTEST: Boolean,
                             val ATR: Boolean,
                             val CebiSat: Boolean) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in createFromParcel. The parcel holds only
     * unlabeled ints, so swapping two lines would silently exchange flags.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (OCIS) 1 else 0)
        out.writeInt(if (VINFOTO) 1 else 0)
        out.writeInt(if (PROVIN) 1 else 0)
        out.writeInt(if (VINTEST) 1 else 0)
        out.writeInt(if (ATR) 1 else 0)
        out.writeInt(if (CebiSat) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CebiaServicesInfo> {
            override fun createFromParcel(parcel: Parcel): CebiaServicesInfo {
                val ocis = parcel.readInt() != 0
                val vinfoto = parcel.readInt() != 0
                val provin = parcel.readInt() != 0
                val vintest = parcel.readInt() != 0
                val atr = parcel.readInt() != 0
                val cebiSat = parcel.readInt() != 0
                return CebiaServicesInfo(ocis, vinfoto, provin, vintest, atr, cebiSat)
            }

            override fun newArray(size: Int): Array<CebiaServicesInfo?> = arrayOfNulls(size)
        }
    }

}
