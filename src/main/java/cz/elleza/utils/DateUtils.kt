package cz.elleza.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {

    val dateFormat = SimpleDateFormat("d. M. yyyy", Locale("cs", "CZ"))

    private val periodPattern = Regex("P(\\d+)([YMWD])")

    /**
     * The first date from [date] on, stepping by the ISO period (e.g. "P01Y", "P06M"), that is not
     * before today. A period that can't be read gives [date] itself.
     */
    fun nextDueDate(date: Date?, isoPeriod: String?): Date? {
        if (date == null) return null
        val match = isoPeriod?.let { periodPattern.matchEntire(it) } ?: return date
        val amount = match.groupValues[1].toInt()
        if (amount <= 0) return date
        val field = when (match.groupValues[2]) {
            "Y" -> Calendar.YEAR
            "M" -> Calendar.MONTH
            "W" -> Calendar.WEEK_OF_YEAR
            else -> Calendar.DAY_OF_MONTH
        }
        val today = now().toCalendar().truncateToDay()
        val next = date.toCalendar()
        var steps = 0
        while (next.before(today)) {
            steps += amount
            next.time = date
            next.add(field, steps)
        }
        return next.time
    }

    /** The same wall-clock time read as UTC, so that the server keeps the picked calendar day. */
    fun shiftToDefaultZone(date: Date?): Date? =
        date?.let { Date(it.time + TimeZone.getDefault().getOffset(it.time)) }
}
