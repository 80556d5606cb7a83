/*
 * Models the date range used to filter car costs, as a sealed set of four choices that can be
 * passed through Android parcels. NoFilter and Custom hold fixed values, while ThisYear and
 * LastMonth compute their bounds from the current local date each time filterDates is read.
 * formatForApi turns an active filter's bounds into two strings prefixed with > and <, leaving a
 * slot null when that bound is absent. Each variant writes its own parcel data and supplies a
 * matching CREATOR that reads it back in the same order.
 */
package cz.elleza.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Rfc3339DateJsonAdapter

import java.util.Date

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

sealed class CarCostsDateFilter : Parcelable {
    /**
     * When false, formatForApi returns null instead of an array.
     */
    abstract val isActive: Boolean
    /**
     * Start and end bounds; either side may be null for an open bound, and the whole pair is null
     * for NoFilter.
     */
    abstract val filterDates: Pair<Date?, Date?>?

    object NoFilter : CarCostsDateFilter() {

        override val isActive = false

        override val filterDates = null

        @JvmField
        val CREATOR: Parcelable.Creator<NoFilter> = object : Parcelable.Creator<NoFilter> {

            override fun createFromParcel(parcel: Parcel): NoFilter? {
                // Consumes the placeholder int written by writeToParcel so the parcel position
                // stays aligned; the singleton is returned whatever the value.
                parcel.readInt()
                return NoFilter
            }

            override fun newArray(size: Int): Array<NoFilter?> {
                return arrayOfNulls(size)
            }

        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Placeholder so this variant still writes data for its CREATOR to read back.
            parcel.writeInt(1)
        }

    }

    data class Custom(
        val startDate: Date? = null,
        val endDate: Date? = null
    ) : CarCostsDateFilter() {

        override val filterDates get() = startDate to endDate

        /**
         * With both dates null, Custom is inactive and formats to null, just like NoFilter.
         */
        override val isActive get() = startDate != null || endDate != null

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Order must match createFromParcel: start first, then end; a null date is read back
            // as null.
            parcel.writeSerializable(startDate)
            parcel.writeSerializable(endDate)
        }

        companion object CREATOR : Parcelable.Creator<Custom> {

            override fun createFromParcel(parcel: Parcel): Custom {
                return Custom(
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?
                )
            }

            override fun newArray(size: Int): Array<Custom?> {
                return arrayOfNulls(size)
            }
        }

    }

    object ThisYear : CarCostsDateFilter() {

        @JvmField
        val CREATOR: Parcelable.Creator<ThisYear> = object : Parcelable.Creator<ThisYear> {

            override fun createFromParcel(parcel: Parcel): ThisYear? {
                parcel.readInt()
                return ThisYear
            }

            override fun newArray(size: Int): Array<ThisYear?> {
                return arrayOfNulls(size)
            }

        }

        override val isActive get() = true

        /**
         * Both bounds are midnight in the system zone: on any day of a year, the range runs from
         * the first day of that year to the first day of the next.
         */
        override val filterDates: Pair<Date?, Date?>
            get() {
                return DateTimeUtils.toDate(
                    LocalDate.now()
                        .atStartOfDay(ZoneId.systemDefault())
                        .withDayOfYear(1)
                        .toInstant()
                ) to
                        DateTimeUtils.toDate(
                            LocalDate.now()
                                .atStartOfDay(ZoneId.systemDefault())
                                .plusYears(1)
                                .withDayOfYear(1)
                                .toInstant()
                        )
            }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

    }

    object LastMonth : CarCostsDateFilter() {

        @JvmField
        val CREATOR: Parcelable.Creator<LastMonth> = object : Parcelable.Creator<LastMonth> {

            override fun createFromParcel(parcel: Parcel): LastMonth? {
                parcel.readInt()
                return LastMonth
            }

            override fun newArray(size: Int): Array<LastMonth?> {
                return arrayOfNulls(size)
            }

        }

        override val isActive get() = true

        /**
         * If today is in March, the range runs from the first of February at midnight to the first
         * of March at midnight.
         */
        override val filterDates: Pair<Date?, Date?>
            get() {
                return DateTimeUtils.toDate(
                    LocalDate.now()
                        .atStartOfDay(ZoneId.systemDefault())
                        .minusMonths(1)
                        .withDayOfMonth(1)
                        .toInstant()
                ) to
                        DateTimeUtils.toDate(
                            LocalDate.now()
                                .atStartOfDay(ZoneId.systemDefault())
                                .withDayOfMonth(1)
                                .toInstant()
                        )
            }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

    }

    private fun getDateApiFormat(date: Date?, symbol: String): String? {
        // The adapter emits a JSON string literal, so its quotes are stripped before the symbol is
        // prepended; a null date gives null.
        return date?.let { Rfc3339DateJsonAdapter().toJson(date).replace("\"", "").let { symbol + it } }
    }

    /**
     * When active, the array always has two slots, start then end; a Custom with only an end date
     * yields null followed by a < string.
     */
    fun formatForApi(): Array<String?>? =
        if (isActive) listOf(
            getDateApiFormat(filterDates?.first, ">"),
            getDateApiFormat(filterDates?.second, "<")
        ).toTypedArray() else null

}
