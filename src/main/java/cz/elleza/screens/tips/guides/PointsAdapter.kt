/*
 * Shows a list of tip points in a RecyclerView, one row per TipPoint with a pictogram, a title and
 * three labelled values. PointsHolderComponent builds each row in code with Anko and keeps
 * references to the views that change. ViewHolder owns one component and fills those views in
 * bind. The adapter holds the current list, which stays empty until setItems replaces it and asks
 * the RecyclerView to rebind every row.
 */
package cz.elleza.screens.tips.guides

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.elleza.R
import cz.elleza.model.entity.TipPoint
import cz.elleza.screens.layout.styleOverlineText
import cz.elleza.screens.layout.styleTitleText
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.getAnkoContext
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.getStringRes
import cz.elleza.utils.regularTypeface
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class PointsAdapter(ctx: Context): RecyclerView.Adapter<PointsAdapter.ViewHolder>() {

    /**
     * Starts empty, so getItemCount reports 0 and nothing is bound until setItems runs.
     */
    private var items: List<TipPoint> = emptyList()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position comes from the RecyclerView and lies in 0 until items.size, the count that
        // getItemCount reports.
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Each holder gets its own component, so the lateinit view references stored in a
        // component belong to exactly one row.
        return ViewHolder(PointsHolderComponent(parent))
    }

    var context = ctx

    fun setItems(value: List<TipPoint>) {
        this.items = value
        // Replaces the whole list without diffing. notifyDataSetChanged makes the RecyclerView
        // fetch the count again and rebind every visible row, so passing the same list again still
        // redraws all rows.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * component.createView() runs while the holder is being constructed, before it can be bound,
     * so the component's lateinit views are set by the time bind reads them.
     */
    class ViewHolder(private val component: PointsHolderComponent) :
        RecyclerView.ViewHolder(component.createView()) {

        /**
         * Holds the last item bound to this holder. Reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var entity: TipPoint

        fun bind(tipPoint: TipPoint) {
            entity = tipPoint
            component.imgPictogram.imageResource = getIconForCode(tipPoint.code)
            component.txtTitle.text = tipPoint.title
            component.txtBlockPenalty.text = tipPoint.blockPenalty
            component.txtDrivingPenalty.text = tipPoint.drivingPenalty
            component.txtPoints.text = tipPoint.points
        }

        // Unknown codes fall back to the seatbelt icon
        private fun getIconForCode(code: String): Int {
            // Matching is exact and case-sensitive, so "driving_red" does not match DRIVING_RED
            // and takes the fallback.
            return when(code){
                "DRIVING_UNDER_1" -> R.drawable.ic_tip_driving_under_1
                "DRIVING_ABOVE_1" -> R.drawable.ic_tip_driving_above_1
                "DRIVING_PHONE" -> R.drawable.ic_tip_driving_phone
                "DRIVING_RAIL" -> R.drawable.ic_tip_driving_rail
                "DRIVING_RED" -> R.drawable.ic_tip_driving_red
                "DRIVING_EXCEED_11" -> R.drawable.ic_tip_driving_exceed_11
                "DRIVING_EXCEED_30" -> R.drawable.ic_tip_driving_exceed_30
                "DRIVING_EXCEED_50" -> R.drawable.ic_tip_driving_exceed_50
                "DRIVING_SEATBELT" -> R.drawable.ic_tip_driving_seatbelt
                else -> R.drawable.ic_tip_driving_seatbelt
            }
        }

    }

    /**
     * Each call to createView builds a fresh view tree and overwrites the lateinit fields, which
     * stay unset until the first call.
     */
    class PointsHolderComponent(val parent: ViewGroup) {

        lateinit var imgPictogram: ImageView
        lateinit var txtTitle: TextView
        lateinit var txtBlockPenalty: TextView
        lateinit var txtDrivingPenalty: TextView
        lateinit var txtPoints: TextView

        fun createView(): View {
            return with(parent.getAnkoContext()) {
                linearLayout {
                    // Full width, with height taken from the content, so each row is as tall as
                    // its taller column plus 16dp of padding on each side.
                    layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
                    padding = dip(16)

                    verticalLayout {
                        imgPictogram = imageView()
                    }.lparams {
                        width = 0
                        height = wrapContent
                        // With width 0, the two columns split the width left after padding by
                        // weight, 1 to 5. On a 360dp-wide row 328dp remain, giving the icon column
                        // about 54.7dp and the text column about 273.3dp.
                        weight = 1f
                        topMargin = dip(5)
                    }

                    verticalLayout {

                        // Only the title and the three value views are kept, because bind changes
                        // their text; the overline labels show fixed strings.
                        txtTitle = textView {
                            styleTitleText()
                            textColor = getColorFromRes(R.color.text_primary)
                        }

                        textView {
                            styleOverlineText()
                            // Set after styleOverlineText, so this size overrides any size that
                            // style applies.
                            textSize = 13f
                            text = getStringRes(R.string.tip_points_block_penalty)
                        }

                        txtBlockPenalty = textView {
                            applyValueStyle()
                        }

                        textView {
                            styleOverlineText()
                            textSize = 13f
                            text = getStringRes(R.string.tip_points_driving_penalty)
                        }

                        txtDrivingPenalty = textView {
                            applyValueStyle()
                        }

                        textView {
                            styleOverlineText()
                            textSize = 13f
                            text = getStringRes(R.string.tip_points_points)
                        }

                        txtPoints = textView {
                            applyValueStyle()
                        }
                    }.lparams {
                        width = 0
                        height = wrapContent
                        weight = 5f
                    }

                }
            }
        }

        /**
         * Shared style for the three value views. The 5dp top and 12dp bottom padding separate
         * each value from its own label and from the next label. textSize 18f is in sp, the unit
         * TextView.setTextSize(float) uses.
         */
        private fun TextView.applyValueStyle() {
            setPadding(0, dip(5), 0, dip(12))
            textColor = colorWithAlpha(R.color.text_primary, 60)
            textSize = 18f
            typeface = regularTypeface()
        }

    }
}
