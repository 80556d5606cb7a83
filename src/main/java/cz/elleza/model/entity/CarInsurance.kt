/*
 * Holds a car's optional liability insurance (ins fields) and collision coverage (col fields) and
 * passes it between components as a Parcelable. fromApiEntity builds it from the API shape,
 * resolving company ids against a given company list. writeToParcel and CREATOR must handle the
 * same fields in the same order with the same null markers.
 */
package cz.elleza.model.entity

import android.os.Parcel
import android.os.Parcelable
import cz.elleza.utils.isNullOrEmpty
import java.util.Date

data class CarInsurance(
    val insCompany: InsuranceCompany? = null,
    val insDate: Date? = null,
    val insPrice: Int? = null,
    val insFrequency: String? = null,
    val insLimits: String? = null,
    val colCompany: InsuranceCompany? = null,
    val colDate: Date? = null,
    val colPrice: Int? = null,
    val colFrequency: String? = null,
    val colComplicity: String? = null,
    val colExtents: List<String>? = null
) : Parcelable {

    /**
     * True when any collision field is set; the string and list fields count only when
     * isNullOrEmpty is false for them, so an empty frequency alone gives false.
     */
    fun hasCoverage(): Boolean =
        colCompany != null || colDate != null || colPrice != null ||
                !colFrequency.isNullOrEmpty() || !colComplicity.isNullOrEmpty() || colExtents.isNullOrEmpty().not()

    /**
     * Same test as hasCoverage, applied to the liability fields.
     */
    fun hasLiability(): Boolean = insCompany != null || insDate != null ||
            insPrice != null || !insFrequency.isNullOrEmpty() || insLimits.isNullOrEmpty().not()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable company and price get a 0/1 flag, with the value written only after 1: insPrice
        // 500 writes 1 then 500, while null writes just 0.
        if (insCompany == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            insCompany.writeToParcel(parcel, flags)
        }
        // Dates and strings use null-accepting Parcel calls, so they need no flag.
        parcel.writeSerializable(insDate)
        if (insPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(insPrice)
        }
        parcel.writeString(insFrequency)
        parcel.writeString(insLimits)
        if (colCompany == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            colCompany.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(colDate)
        if (colPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(colPrice)
        }
        parcel.writeString(colFrequency)
        parcel.writeString(colComplicity)
        parcel.writeStringList(colExtents)
    }

    companion object {
        fun fromApiEntity(
            carInsurance: CarApiInsurance?,
            insuranceCompanies: List<InsuranceCompany>?
        ): CarInsurance {
            // A null carInsurance or a missing part leaves its fields null, so a CarInsurance is
            // always returned.
            return with(carInsurance?.liabilityInsurance) {
                // Takes the first list entry whose id equals companyId; no match or a null list
                // gives null, and the other fields are kept.
                val insCompany = this?.companyId?.let { id -> insuranceCompanies?.firstOrNull { it.id == id } }
                val insDate = this?.date
                val insPrice = this?.price
                val insFrequency = this?.payFrequency
                val insLimits = this?.limits

                // Plain let rather than ?.let, so the block runs even when collisionCoverage is
                // null and the result is still built.
                return@with carInsurance?.collisionCoverage.let {
                    val colCompany = it?.companyId?.let { id -> insuranceCompanies?.firstOrNull { it.id == id } }
                    val colDate = it?.date
                    val colPrice = it?.price
                    val colFrequency = it?.payFrequency
                    val colComplicity = it?.complicity
                    val colExtents = it?.extents

                    return@let CarInsurance(insCompany, insDate, insPrice, insFrequency, insLimits,
                        colCompany, colDate, colPrice, colFrequency, colComplicity, colExtents)
                }
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<CarInsurance> {
            // Kotlin evaluates arguments left to right, so the reads happen in constructor order,
            // which matches writeToParcel.
            override fun createFromParcel(parcel: Parcel) = CarInsurance(
                if (parcel.readInt() == 0) null else InsuranceCompany.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else InsuranceCompany.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )

            override fun newArray(size: Int): Array<CarInsurance?> = arrayOfNulls(size)
        }
    }
}
