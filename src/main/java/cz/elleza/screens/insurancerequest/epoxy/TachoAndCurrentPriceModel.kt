/*
 * Binds a car detail into TachoAndCurrentPriceLayout, and creates that layout when asked.
 * bindLayout first sets default visibilities, then compares the tacho update time with the current
 * Date through millisBetween. Two thresholds decide whether the date, the update alert and the
 * price are shown. It then uses valuationState and price to show or hide the price column and to
 * pick the price or evaluation text.
 */
package cz.elleza.screens.insurancerequest.epoxy

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup

import androidx.core.view.isVisible

import cz.alrenex.extensions.android.colorOf
import cz.alrenex.extensions.android.setDrawableStart
import cz.elleza.R
import cz.elleza.model.db.entities.DbCarDetail
import cz.elleza.screens.base.epoxy.EpoxyViewLayoutModel
import cz.elleza.utils.CarUtils
import cz.elleza.utils.formatCrowns
import cz.elleza.utils.formatDate
import cz.elleza.utils.formatKilometers
import cz.elleza.utils.millisBetween

import java.util.Date

@SuppressLint("KotlinNullnessAnnotation")
open class TachoAndCurrentPriceModel(
    var carDetail: DbCarDetail?
) : EpoxyViewLayoutModel<TachoAndCurrentPriceLayout>() {

    override fun bindLayout(layout: TachoAndCurrentPriceLayout) {
        // With a null carDetail nothing is written, so the views keep whatever they showed before.
        carDetail?.let { detail ->
            layout.txtTacho.text = detail.car.tacho?.formatKilometers()

            // These defaults are set before the tachoUpdatedAt branch, so without an update time
            // the date, alert and price all stay hidden.
            layout.txtTachoDate.isVisible = detail.car.tachoUpdatedAt != null
            layout.txtUpdateTachoAlert.isVisible = false
            layout.txtCurrentPrice.isVisible = false
            detail.car.tachoUpdatedAt?.let {
                val date = Date()
                val millisBetween = date.millisBetween(it)
                // The date shows only when millisBetween is at least 2,592,000,000 ms (30 ×
                // 86,400,000). At 1,000,000,000 it stays hidden.
                layout.txtTachoDate.isVisible = millisBetween >= 2_592_000_000

                layout.txtTachoDate.text = layout.context.getString(
                    R.string.activity_detail_car_properties_update_date,
                    it.formatDate()
                )
                layout.txtTachoDate.setTextColor(
                    CarUtils.getTachoStatusTextColor(layout.context, it, date)
                )

                layout.txtTachoDate.apply {
                    setDrawableStart(
                        CarUtils.getTachoStatusBadge(layout.context, it, date)
                    )
                }

                // By De Morgan, the alert shows when millisBetween is at least 7,776,000,000 or
                // the state is "inactive". For example, 1,000,000,000 with "inactive" shows it,
                // and 1,000,000,000 with "active" hides it.
                layout.txtUpdateTachoAlert.isVisible =
                    !(millisBetween < 7_776_000_000 && detail.car.valuationState != "inactive")

                layout.txtUpdateTachoAlert.text = SpannableStringBuilder().apply {
                    append(layout.context.getString(R.string.dashboard_fill_in_tacho))
                    val color = layout.context.colorOf(R.color.u)
                    val span = ForegroundColorSpan(color)
                    // start is taken after the first append, so the colour span covers exactly the
                    // update-button string and not the trailing middle text.
                    val start = length
                    append(layout.context.getString(R.string.dashboard_update_button))
                    setSpan(
                        span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    append(layout.context.getString(R.string.dashboard_update_middle))
                }

                // The price shows only when the state is "active" and millisBetween is below
                // 7,776,000,000.
                layout.txtCurrentPrice.isVisible = (detail.car.valuationState == "active" &&
                        millisBetween < 7_776_000_000)
            }

            layout.viewCurrentPrice.isVisible = detail.car.valuationState != "disabled"
            // A non-null price is written only in the "active" state. Otherwise txtCurrentPrice
            // keeps its earlier text.
            detail.car.price?.let {
                if (detail.car.valuationState == "active") {
                    layout.txtCurrentPrice.text = it.toInt().formatCrowns()
                }
            } ?: run {
                // A null price replaces the alert text built above but does not change whether the
                // alert is visible.
                layout.txtUpdateTachoAlert.text = layout.context.getString(R.string.dashboard_evalution)
            }

        }
    }

    override fun createLayout(parent: ViewGroup): TachoAndCurrentPriceLayout = TachoAndCurrentPriceLayout(parent)
}
