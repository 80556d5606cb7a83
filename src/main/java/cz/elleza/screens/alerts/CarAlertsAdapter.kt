/*
 * Binds a list of alerts into RecyclerView rows built from SwitchItemLayout, and the presenter is
 * passed into every holder. Assigning alerts replaces the list and redraws all rows. A row's title
 * is the alert's own name for custom or untyped alerts, or a type label from AlertsHelper
 * otherwise. Its value text shows either a chosen date or a frequency label. The presenter is
 * given the row after these defaults, and when the row is recycled the presenter gets back the
 * alert it last showed.
 */
package cz.elleza.screens.alerts

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cz.elleza.R
import cz.elleza.model.entity.Alert
import cz.elleza.screens.layout.SwitchItemLayout
import cz.elleza.utils.AlertsHelper
import cz.elleza.utils.formatDate
import cz.elleza.utils.getViewHolderContext
import cz.elleza.utils.now
import java.util.Date

class CarAlertsAdapter(
        var context: Context,
        val presenter: AlertBindable
): RecyclerView.Adapter<CarAlertsAdapter.ViewHolder>() {

    var alerts: List<Alert> = emptyList()
        set(value) {
            field = value
            // This is a full refresh, so every visible row is rebound on each assignment rather
            // than being updated item by item.
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(alerts[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarAlertsAdapter.ViewHolder {
        // viewType is ignored, so every row uses the same switch layout.
        return ViewHolder(SwitchItemLayout(parent), presenter)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Hands the alert this row last showed back to the presenter before the holder is reused
        // for another position.
        holder.unbind()
    }

    override fun getItemCount() = alerts.size

    class ViewHolder(
            val layout: SwitchItemLayout,
            val presenter: AlertBindable
    ): RecyclerView.ViewHolder(layout.createView()) {

        lateinit var entity: Alert

        fun bind(entity: Alert) {
            this.entity = entity

            // TYPE
            if (entity.alertType == null || entity.alertType == AlertsHelper.AlertType.CUSTOM.value) {
                layout.txtTitle.setText(entity.name)
            } else {
                val resId = AlertsHelper.getAlertTypeStringRes(entity.alertType)
                layout.txtTitle.setText(getViewHolderContext().getString(resId))
            }

            // STATUS
            layout.switchCompat.setChecked(entity.enabled)
            layout.switchCompat.setEnabled(true)

            layout.txtTitle.setSelected(entity.enabled)
            layout.txtValue.setSelected(entity.enabled)
            // An enabled alert shows a date. A disabled alert with a frequency shows the frequency
            // label, a space and the lower-cased frequency name. A disabled alert without a
            // frequency falls back to the date.
            if (entity.enabled) {
                layout.txtValue.setText(formatAlertDate(entity))
            } else if (entity.frequency != null) {
                val frequency = getViewHolderContext().getString(AlertsHelper.getFrequencyStringRes(entity.frequency))
                layout.txtValue.setText(
                        getViewHolderContext().getString(R.string.alert_frequency_label)
                        + " "
                        + frequency.toLowerCase()
                )
            } else {
                layout.txtValue.setText(formatAlertDate(entity))
            }

            // This runs last, so anything the presenter sets on the layout is applied over the
            // defaults set above.
            presenter.bindAlertView(layout, entity)
        }

        fun unbind() {
            presenter.bindAlert(entity)
        }

        /**
         * Suppose today is day 10. With date 5 and date2 8, date2 is past, so date 5 is shown.
         * With date 5 and date2 15, date2 15 is shown. With date 12 and date2 15, or with date 15
         * and date2 12, both dates lie ahead and the earlier one, 12, is shown. A single date is
         * used as is, and with no dates a null date is formatted.
         */
        fun formatAlertDate(alert: Alert): String? {
            var date: Date? = null

            if (alert.date2 != null && alert.date != null) { // RANGE DATE

                val today = now()
                if (alert.date2!!.before(today)) { // date2 is in past
                    date = alert.date  // so display first date
                } else if (alert.date!!.before(today)) { // first date is in past but date2 is not
                    date = alert.date2
                } else { // date2 is in future but first date can be also in future
                    if (alert.date!!.compareTo(alert.date2) < 0) {
                        date = alert.date // show first date
                    } else {
                        date = alert.date2
                    }
                }
            } else {
                if (alert.date != null) { // first date is OK to use
                    date = alert.date
                } else if (alert.date2 != null) { // show date2 if available
                    date = alert.date2
                } else { // neither date exists so no date is displayed
                    date = null
                }
            }

            return date.formatDate()
        }
    }
}
