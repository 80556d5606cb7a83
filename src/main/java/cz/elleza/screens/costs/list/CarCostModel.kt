/*
 * Epoxy model for one cost row: createLayout builds the row view, and bindLayout fills it with an
 * icon, a title, an attachment marker, the price and a date/odometer line, then wires the row
 * click to onCostClick.
 */
package cz.elleza.screens.costs.list

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import cz.alrenex.extensions.android.visibleOrGone
import cz.elleza.R
import cz.elleza.model.entity.CarCost
import cz.elleza.screens.base.epoxy.EpoxyViewLayoutModel
import cz.elleza.utils.formatDate
import cz.elleza.utils.formatKilometers
import cz.elleza.utils.formatPrice
import cz.elleza.utils.isNullOrEmpty
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.sdk21.coroutines.onClick

@EpoxyModelClass
open class CarCostModel : EpoxyViewLayoutModel<CarCostLayout>() {

    /**
     * DoNotHash keeps cost and the click lambda out of Epoxy's change detection, so among these
     * four attributes only the two labels decide whether a row is rebound.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) lateinit var cost: CarCost
    @EpoxyAttribute var typeLabel: String? = null
    @EpoxyAttribute var categoryLabel: String? = null
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) lateinit var onCostClick: (CarCost) -> Unit

    override fun bindLayout(layout: CarCostLayout) {
        // bind icon
        layout.imgCostType.imageResource = when (cost.type) {
            "fueling" -> R.drawable.ic_cost_fueling
            "service" -> R.drawable.ic_cost_service
            "income" -> R.drawable.ic_cost_income
            else -> R.drawable.ic_cost_other
        }

        // bind title
        layout.txtCostType.text = getTitleText()

        // bind files icon
        layout.imgAttachment.visibleOrGone(!cost.files.isNullOrEmpty())

        // bind amount
        layout.txtPrice.visibleOrGone(cost.amount != null)
        layout.txtPrice.text = cost.amount.formatPrice(cost.amountCurrency)

        // bind date and tacho
        layout.txtCostProperties.text = getDateAndTachoText()

        // click listener
        layout.itemView.onClick {
            onCostClick(cost)
        }
    }

    override fun createLayout(parent: ViewGroup): CarCostLayout {
        return CarCostLayout(parent)
    }

    /**
     * Joins the formatted date and the odometer reading with " | " only when both are non-empty; a
     * date text D and tacho 12345 give D, the separator, then the formatted 12345, while a null
     * date or blank odometer text leaves the other part alone.
     */
    private fun getDateAndTachoText(): String {
        val builder = StringBuilder()
        cost.issuedAt.formatDate()?.let { builder.append(it) }

        val tacho = cost.tacho?.run { toInt().formatKilometers() }
        val hasTacho = tacho?.isNotBlank() ?: false
        if (builder.isNotEmpty() && hasTacho)
            builder.append(" | ")
        if (hasTacho) {
            builder.append(tacho)
        }

        return builder.toString()
    }

    /**
     * Uses the translated type, else the raw type, else an empty string, then appends the category
     * in lower case, so "Service" with "Tyres" gives "Service - tyres".
     */
    private fun getTitleText(): String {
        val builder = StringBuilder()
            .append(typeLabel ?: cost.type ?: "")

        val category = categoryLabel ?: cost.costCategory
        category?.let {
            builder.append(" - ")
                .append(it.toLowerCase())
        }

        return builder.toString()
    }
}
