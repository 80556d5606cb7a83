/*
 * Maps the age of a car's last odometer update to one of three statuses and gives that status's
 * icon, colour or badge. Age is always measured against a now the caller passes in. Every public
 * tacho method except isTachoOverdue goes through status(), so the 30 and 60 day limits are kept
 * in one place. The 90-day overdue check is separate from them. The title only joins the maker and
 * model names that are known.
 */
package cz.elleza.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import cz.elleza.R
import cz.elleza.model.db.entities.DbCarDetail
import cz.elleza.model.entity.CarManufacturer
import cz.elleza.model.entity.CarModel
import java.util.Date

/** A car's title and the state of its odometer reading: recent up to 30 days, aging up to 60, then outdated. */
object CarUtils {

    /**
     * Each day counts as exactly 24 hours, so the limits below are fixed lengths of time and
     * ignore daylight-saving changes.
     */
    private const val DAY = 86_400_000L
    private const val AGING_AFTER = 30 * DAY
    private const val OUTDATED_AFTER = 60 * DAY
    /** Older readings no longer give a current price (see the car detail). */
    private const val OVERDUE_AFTER = 90 * DAY

    private enum class TachoStatus(@DrawableRes val iconRes: Int, val colorRes: Int, @DrawableRes val badgeRes: Int) {
        RECENT(R.drawable.btn_tacho_update_recent, R.color.tacho_status_recent, R.drawable.bg_badge_grey),
        AGING(R.drawable.btn_tacho_update_aging, R.color.tacho_status_aging, R.drawable.bg_badge_grey),
        OUTDATED(R.drawable.btn_tacho_update_outdated, R.color.tacho_status_outdated, R.drawable.bg_badge_red)
    }

    private fun status(updatedAt: Date, now: Date): TachoStatus {
        val age = now.millisBetween(updatedAt)
        // The checks run from the smallest limit up, and the first match wins: 45 days fails < 30,
        // passes < 60 and gives AGING, while exactly 60 days gives OUTDATED.
        return when {
            age < AGING_AFTER -> TachoStatus.RECENT
            age < OUTDATED_AFTER -> TachoStatus.AGING
            else -> TachoStatus.OUTDATED
        }
    }

    /** Maker and model, e.g. "Škoda Octavia"; empty when neither is known. */
    fun buildCarTitle(car: DbCarDetail, manufacturer: CarManufacturer?, model: CarModel?): String =
        listOfNotNull(manufacturer?.carManufacturer, model?.carModel).joinToString(" ")

    /**
     * Because of >=, a reading exactly 90 days old is already overdue. At that age the status has
     * been OUTDATED since day 60.
     */
    fun isTachoOverdue(updatedAt: Date, now: Date) = now.millisBetween(updatedAt) >= OVERDUE_AFTER

    @DrawableRes
    fun getTachoStatusIconRes(updatedAt: Date, now: Date) = status(updatedAt, now).iconRes

    fun getTachoStatusDrawable(context: Context, updatedAt: Date, now: Date): Drawable? =
        ContextCompat.getDrawable(context, getTachoStatusIconRes(updatedAt, now))

    fun getTachoStatusColor(context: Context, updatedAt: Date, now: Date) =
        ContextCompat.getColor(context, status(updatedAt, now).colorRes)

    /**
     * Returns the status colour unchanged, so text and icon always share one colour.
     */
    fun getTachoStatusTextColor(context: Context, updatedAt: Date, now: Date) = getTachoStatusColor(context, updatedAt, now)

    /**
     * The !! throws if the badge drawable can't be loaded, while getTachoStatusDrawable returns
     * null in that case.
     */
    fun getTachoStatusBadge(context: Context, updatedAt: Date, now: Date): Drawable =
        ContextCompat.getDrawable(context, status(updatedAt, now).badgeRes)!!
}
