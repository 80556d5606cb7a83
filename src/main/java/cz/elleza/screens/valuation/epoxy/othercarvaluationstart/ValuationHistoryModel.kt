/*
 * Shows one saved valuation as a clickable list row with a round thumbnail, car name, optional
 * VIN, saved date, optional odometer reading, a chevron, and a 1dp divider under it. buildView
 * creates the view tree once and gives each changing child a resource id. bind finds those
 * children by id every time and fills them from historyItem, so the ids must stay the same in both
 * methods. historyItem and onHistoryClick are lateinit, so both must be set before bind runs, or
 * reading them throws.
 */
package cz.elleza.screens.valuation.epoxy.othercarvaluationstart

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithView
import cz.elleza.R
import cz.elleza.model.entity.ValuationHistory
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.formatDate
import cz.elleza.utils.formatKilometers
import cz.elleza.utils.getAnkoContext
import cz.elleza.utils.getSelectableBackgroundResId
import cz.elleza.utils.loadUrlWithPlaceholder
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.semiboldTypeface
import cz.elleza.utils.setVisible
import de.hdodenhof.circleimageview.CircleImageView
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.find
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.sdk21.coroutines.onClick
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

open class ValuationHistoryModel : EpoxyModelWithView<LinearLayout>() {

    /**
     * This item feeds every field that bind fills, and it is passed back unchanged to the click
     * callback.
     */
    lateinit var historyItem: ValuationHistory
    lateinit var onHistoryClick: (ValuationHistory) -> Unit

    override fun bind(view: LinearLayout) {
        super.bind(view)

        // A null or empty URL sets the placeholder drawable directly. Any other URL loads remotely
        // with the same placeholder, so a recycled view never keeps an old car's image.
        view.find<ImageView>(R.id.valuationHistoryImage).run {
            if (historyItem.imageUrl.isNullOrEmpty()) {
                imageResource = R.drawable.carPlaceholder
            } else {
                loadUrlWithPlaceholder(
                    historyItem.imageUrl!!,
                    R.drawable.carPlaceholder
                )
            }
        }

        view.find<TextView>(R.id.valuationHistoryCarName).text = historyItem.carName

        // The VIN line is hidden when the value is null or empty. The text is still assigned, so a
        // null clears text left over from an earlier item.
        view.find<TextView>(R.id.valuationHistoryVin).apply {
            setVisible(!historyItem.vin.isNullOrEmpty())
            text = historyItem.vin
        }

        view.find<TextView>(R.id.valuationHistorySavedDate).text = historyItem.savedDate.formatDate()

        // Only null counts as missing. A reading of 0 km still shows the label and the value, and
        // the label and value are always hidden or shown together.
        val hasTacho = historyItem.tachoKm != null
        view.find<TextView>(R.id.valuationHistoryTachoLabel).setVisible(hasTacho)
        view.find<TextView>(R.id.valuationHistoryTachoKm).run {
            setVisible(hasTacho)
            // When tachoKm is null, the text becomes null and clears any earlier reading from a
            // reused view.
            text = historyItem.tachoKm?.let { it.formatKilometers() }
        }

        // The listener is set again on every bind, so a click reports the item bound now and not
        // one from an earlier use of this view.
        view.onClick {
            onHistoryClick(historyItem)
        }
    }

    override fun buildView(parent: ViewGroup): LinearLayout = with(parent.getAnkoContext()) {
        verticalLayout {
            // The selectable background gives touch feedback to the whole row, which is the click
            // target set in bind.
            backgroundResource = context.getSelectableBackgroundResId()
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
            verticalPadding = dimen(R.dimen.padding)

            linearLayout {
                padding = dip(16)
                // The thumbnail is a fixed 60dp circle, and bind finds it by this id.
                ankoView({ CircleImageView(it) }, theme = 0) {
                    id = R.id.valuationHistoryImage
                }.lparams(width = dip(60), height = dip(60))

                // The text column takes zero width with weight 1, so it fills the space between
                // the thumbnail and the chevron, and long names are ellipsized instead of pushing
                // the chevron off screen.
                verticalLayout {
                    verticalPadding = dip(16)
                    horizontalPadding = dip(16)

                    textView {
                        id = R.id.valuationHistoryCarName
                        typeface = semiboldTypeface()
                        textColor = colorWithAlpha(R.color.textPrimary, 87)
                        textSize = 16f
                        ellipsize = TextUtils.TruncateAt.END
                    }.lparams(matchParent, wrapContent)

                    textView {
                        id = R.id.valuationHistoryVin
                        typeface = regularTypeface()
                        textColor = colorWithAlpha(R.color.textSecondary, 60)
                        textSize = 14f
                        ellipsize = TextUtils.TruncateAt.END
                    }.lparams(matchParent, wrapContent)

                    // The saved label and the date sit on one line, and only the date changes
                    // between items.
                    linearLayout {
                        textView(R.string.saved) {
                            id = R.id.valuationHistorySavedLabel
                            typeface = regularTypeface()
                            textSize = 14f
                            textColor = colorWithAlpha(R.color.textPrimary, 60)
                            rightPadding = dip(4)
                        }

                        textView {
                            id = R.id.valuationHistorySavedDate
                            typeface = semiboldTypeface()
                            textSize = 14f
                            textColor = colorWithAlpha(R.color.textPrimary, 60)
                        }
                    }.lparams(matchParent, wrapContent)

                    // The odometer label is its own view with an id, so bind can hide it together
                    // with the value when there is no reading.
                    linearLayout {
                        textView(R.string.odometer) {
                            id = R.id.valuationHistoryTachoLabel
                            typeface = regularTypeface()
                            textSize = 14f
                            textColor = colorWithAlpha(R.color.textPrimary, 60)
                            rightPadding = dip(4)
                        }

                        textView {
                            id = R.id.valuationHistoryTachoKm
                            typeface = semiboldTypeface()
                            textSize = 14f
                            textColor = colorWithAlpha(R.color.textPrimary, 60)
                        }
                    }.lparams(matchParent, wrapContent)
                }.lparams(0, wrapContent, 1f)

                imageView(R.drawable.chevronRight)

            }.lparams(matchParent, wrapContent)

            // This is a full-width 1dp divider under each row, drawn as a plain view with a faint
            // background color.
            view {
                backgroundColor = colorWithAlpha(R.color.textSecondary, 10)
            }.lparams(matchParent, dip(1))
        }
    }
}
