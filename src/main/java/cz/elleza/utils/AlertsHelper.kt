package cz.elleza.utils

import android.content.Context
import androidx.annotation.StringRes
import cz.elleza.R
import cz.elleza.model.entity.ApiAlert
import java.util.Calendar
import java.util.Date

/**
 * Alert types, their repeat intervals and the alerts the app creates by itself. The type's name is
 * the alert type string of the API and of the database; intervals are ISO periods ("P01Y").
 */
object AlertsHelper {

    /** Fields the alert editor shows for a type. */
    private const val CAR = 1
    private const val NAME = 2
    private const val DATE = 3
    private const val FREQUENCY = 4

    enum class Frequency(val key: String, @StringRes val titleRes: Int) {
        MONTH("P01M", R.string.alert_period_month),
        QUARTER("P03M", R.string.alert_period_quarter),
        HALF_YEAR("P06M", R.string.alert_period_half_year),
        YEAR("P01Y", R.string.alert_period_year),
        TWO_YEARS("P02Y", R.string.alert_period_two_years)
    }

    enum class AlertType(
        @StringRes val titleRes: Int,
        val frequencies: List<Int>,
        private val frequencyList: List<Frequency>
    ) {
        TECH_INSPECTION(R.string.alert_type_tech_inspection, listOf(CAR, DATE, FREQUENCY), listOf(Frequency.YEAR, Frequency.TWO_YEARS)),
        TIRE_CHANGE(R.string.alert_type_tire_change, listOf(CAR, DATE, FREQUENCY), listOf(Frequency.YEAR)),
        TIRE_LIFETIME(R.string.alert_type_tire_lifetime, listOf(CAR, DATE, FREQUENCY), listOf(Frequency.YEAR, Frequency.TWO_YEARS)),
        HIGHWAY_SIGN(R.string.alert_type_highway_sign, listOf(CAR, DATE, FREQUENCY), listOf(Frequency.YEAR)),
        ODOMETER(R.string.alert_type_odometer, listOf(CAR, DATE, FREQUENCY), listOf(Frequency.MONTH, Frequency.QUARTER, Frequency.HALF_YEAR)),
        EMISSIONS(R.string.alert_type_emissions, listOf(CAR, DATE, FREQUENCY), listOf(Frequency.YEAR, Frequency.TWO_YEARS)),
        CAR_TAX(R.string.alert_type_car_tax, listOf(CAR, DATE, FREQUENCY), listOf(Frequency.QUARTER, Frequency.YEAR)),
        OIL_CHANGE(R.string.alert_type_oil_change, listOf(CAR, DATE, FREQUENCY), listOf(Frequency.HALF_YEAR, Frequency.YEAR)),
        PAYMENT_INSURANCE(R.string.alert_type_payment_insurance, listOf(CAR, DATE, FREQUENCY), listOf(Frequency.MONTH, Frequency.QUARTER, Frequency.HALF_YEAR, Frequency.YEAR)),
        PAYMENT_ACCIDENT(R.string.alert_type_payment_accident, listOf(CAR, DATE, FREQUENCY), listOf(Frequency.MONTH, Frequency.QUARTER, Frequency.HALF_YEAR, Frequency.YEAR)),
        CARD_REPLACEMENT(R.string.alert_type_card_replacement, listOf(CAR, DATE, FREQUENCY), listOf(Frequency.YEAR)),
        DRIVING_LIC_VALIDITY(R.string.alert_type_driving_lic_validity, listOf(DATE), emptyList()),
        CUSTOM(R.string.alert_type_custom, listOf(CAR, NAME, DATE, FREQUENCY), Frequency.values().toList());

        /** Sort position in a car's alert list. */
        val order get() = ordinal
        val options get() = frequencies
        val key: String get() = name
        val type get() = key
        val apiType get() = key
        val value get() = key
        fun typeKey() = key
        fun dbValue() = key

        fun frequencyKeys() = frequencyList.map { it.key }
    }

    fun findAlertType(type: String?): AlertType? = AlertType.values().firstOrNull { it.key == type }

    fun findType(type: String?) = findAlertType(type)

    fun getAlertType(type: String) = findAlertType(type)

    @StringRes
    fun getAlertTypeStringRes(type: String?): Int = (findAlertType(type) ?: AlertType.CUSTOM).titleRes

    /** The title of an interval, or 0 for none. */
    @StringRes
    fun frequencyIndex(frequency: String?): Int = Frequency.values().firstOrNull { it.key == frequency }?.titleRes ?: 0

    @StringRes
    fun getFrequencyStringRes(frequency: String?) = frequencyIndex(frequency)

    @StringRes
    fun frequencyTitleRes(frequency: String) = frequencyIndex(frequency)

    /** The interval picked by its title; another title (the one-off choice) gives none. */
    fun frequencyForResId(@StringRes resId: Int): String? = Frequency.values().firstOrNull { it.titleRes == resId }?.key

    /** Turns an insurance payment frequency (one of R.string.carolina_frequency) into its period. */
    fun frequencyToIsoPeriod(ctx: Context, payFrequency: String?): String? {
        val index = ctx.getPipeSeparatedStrings(R.string.carolina_frequency).indexOf(payFrequency)
        return listOf(Frequency.MONTH, Frequency.QUARTER, Frequency.HALF_YEAR, Frequency.YEAR).getOrNull(index)?.key
    }

    /** An alert of the type for the car, named after its type; it repeats when it has a frequency. */
    fun createAlert(ctx: Context, carId: Int?, type: String, date: Date?, frequency: String?, enabled: Boolean) =
        ApiAlert(null, carId, type, ctx.getString(getAlertTypeStringRes(type)), enabled, frequency != null,
            frequency, date, if (type == AlertType.TIRE_CHANGE.key && date != null) shift(date, Calendar.MONTH, 6) else null)

    /** An enabled alert that repeats from its first date by the period. */
    fun buildAlert(ctx: Context, carId: Int?, type: String, isoPeriod: String, date: Date) =
        createAlert(ctx, carId, type, DateUtils.nextDueDate(date, isoPeriod), isoPeriod, true)

    fun createDrivingLicValidityAlert(ctx: Context) =
        createAlert(ctx, null, AlertType.DRIVING_LIC_VALIDITY.key, null, null, false)

    /** The default alerts of a car, off until the user sets their dates. */
    private fun defaultAlert(ctx: Context, carId: Int, type: AlertType) =
        createAlert(ctx, carId, type.key, null, type.frequencyKeys().last(), false)

    fun firstDefaultAlert(ctx: Context, carId: Int) = defaultAlert(ctx, carId, AlertType.TIRE_CHANGE)

    fun secondDefaultAlert(ctx: Context, carId: Int) = defaultAlert(ctx, carId, AlertType.TIRE_LIFETIME)

    fun thirdDefaultAlert(ctx: Context, carId: Int) = defaultAlert(ctx, carId, AlertType.ODOMETER)

    /** The technical inspection: four years after manufacture, then every two years. */
    fun fourthDefaultAlert(ctx: Context, carId: Int, manufacturedAt: Date?): ApiAlert {
        val first = manufacturedAt?.let { shift(it, Calendar.YEAR, 4) }
        val date = first?.let { DateUtils.nextDueDate(it, Frequency.TWO_YEARS.key) }
        return createAlert(ctx, carId, AlertType.TECH_INSPECTION.key, date, Frequency.TWO_YEARS.key, date != null)
    }

    fun fifthDefaultAlert(ctx: Context, carId: Int) = defaultAlert(ctx, carId, AlertType.EMISSIONS)

    fun sixthDefaultAlert(ctx: Context, carId: Int) = defaultAlert(ctx, carId, AlertType.CAR_TAX)

    fun seventhDefaultAlert(ctx: Context, carId: Int) = defaultAlert(ctx, carId, AlertType.HIGHWAY_SIGN)

    fun eighthDefaultAlert(ctx: Context, carId: Int) = defaultAlert(ctx, carId, AlertType.OIL_CHANGE)

    private fun shift(date: Date, field: Int, amount: Int): Date =
        date.toCalendar().apply { add(field, amount) }.time
}
