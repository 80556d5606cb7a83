/*
 * Day-boundary helpers that work in the device's default time zone.
 */
@file:JvmName("CostsDateFilterPresenterKt")

package cz.elleza.screens.costs.filter

import java.util.Date

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId

/**
 * Keeps the local date and sets the time to LocalTime.MAX, which Date truncates to 23:59:59.999.
 */
internal fun Date.endOfDay(): Date =
        DateTimeUtils.toDate(LocalDateTime.ofInstant(DateTimeUtils.toInstant(this), ZoneId.systemDefault())
                .with(LocalTime.MAX).atZone(ZoneId.systemDefault()).toInstant())

/**
 * Works the same way but moves to midnight, so 14:30 becomes 00:00:00.000.
 */
internal fun Date.startOfDay(): Date =
        DateTimeUtils.toDate(LocalDateTime.ofInstant(DateTimeUtils.toInstant(this), ZoneId.systemDefault())
                .with(LocalTime.MIN).atZone(ZoneId.systemDefault()).toInstant())
