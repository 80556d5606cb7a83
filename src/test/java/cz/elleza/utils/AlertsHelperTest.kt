/*
 * Robolectric tests of DateUtils.nextDueDate and of AlertsHelper's alert builders and frequency
 * conversion, with the test application passed as the context of each AlertsHelper call.
 */
package cz.elleza.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AlertsHelperTest {

    private val ctx = RuntimeEnvironment.getApplication()

    /**
     * Shifts by whole calendar days and keeps the current time of day.
     */
    private fun daysFromNow(days: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }.time

    @Test
    fun nextDueDateStepsAPastDateByItsPeriodUntilToday() {
        val past = daysFromNow(-400)
        // Starting 400 days back, six-month steps land near -217, -34 and then about +149 days,
        // the first date not before today.
        val next = DateUtils.nextDueDate(past, "P06M")!!
        // Midnight today is the lower bound, so a result that falls earlier today still passes.
        assertFalse(next.before(now().toCalendar().truncateToDay().time))
        assertTrue(next.before(daysFromNow(185)))
        assertEquals(past.toCalendar().get(Calendar.DAY_OF_MONTH), next.toCalendar().get(Calendar.DAY_OF_MONTH))
        val future = daysFromNow(3)
        // A date still ahead comes back unchanged, and a period that is not ISO text, such as
        // yearly, leaves even a past date as it is.
        assertEquals(future, DateUtils.nextDueDate(future, "P01Y"))
        assertEquals(past, DateUtils.nextDueDate(past, "yearly"))
    }

    @Test
    fun defaultAlertsAndInsurancePaymentsGetTheirTypesAndPeriods() {
        val defaults = listOf(AlertsHelper.firstDefaultAlert(ctx, 7), AlertsHelper.secondDefaultAlert(ctx, 7),
            AlertsHelper.thirdDefaultAlert(ctx, 7), AlertsHelper.fourthDefaultAlert(ctx, 7, null),
            AlertsHelper.fifthDefaultAlert(ctx, 7), AlertsHelper.sixthDefaultAlert(ctx, 7),
            AlertsHelper.seventhDefaultAlert(ctx, 7), AlertsHelper.eighthDefaultAlert(ctx, 7))
        assertEquals(8, defaults.map { it.alertType }.toSet().size)
        assertTrue(defaults.all { it.carId == 7 && !it.enabled && it.periodicalFrequency != null && AlertsHelper.findAlertType(it.alertType) != null })

        // A car made five years ago is inspected four years after, then every two years.
        val made = Calendar.getInstance().apply { add(Calendar.YEAR, -5) }.time
        // With the car made five years back, the inspection at four years is already a year past,
        // so one two-year step gives made plus six years, a year ahead.
        val inspection = AlertsHelper.fourthDefaultAlert(ctx, 7, made)
        val expected = made.toCalendar().apply { add(Calendar.YEAR, 6) }.time
        assertEquals(expected, inspection.nextActivationDate)
        // A known make date turns the alert on, while the null make date above leaves it off.
        assertTrue(inspection.enabled)

        assertEquals("P03M", AlertsHelper.frequencyToIsoPeriod(ctx, "Čtvrtletně"))
        assertNull(AlertsHelper.frequencyToIsoPeriod(ctx, null))
        val tires = AlertsHelper.createAlert(ctx, 7, AlertsHelper.AlertType.TIRE_CHANGE.key, Date(0), "P01Y", true)
        // For a tire change starting at Date(0) with a yearly period, the second activation date
        // is six months after the start.
        assertEquals(Date(0).toCalendar().apply { add(Calendar.MONTH, 6) }.time, tires.nextActivationDate2)
    }
}
