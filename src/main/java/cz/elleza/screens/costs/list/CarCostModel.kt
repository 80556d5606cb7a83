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

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) lateinit var cost: CarCost
    @EpoxyAttribute var typeLabel: String? = null
    @EpoxyAttribute var categoryLabel: String? = null
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) lateinit var onCostClick: (CarCost) -> Unit

    override fun bind(layout: CarCostLayout) {
        // bind icon
        layout.typeIcon.imageResource = when (cost.type) {
            "fueling" -> R.drawable.ic_cost_fueling
            "service" -> R.drawable.ic_cost_service
            "income" -> R.drawable.ic_cost_income
            else -> R.drawable.ic_cost_other
        }

        // bind title
        layout.title.text = getTitleText()

        // bind files icon
        layout.filesIcon.visibleOrGone(!cost.files.isNullOrEmpty())

        // bind amount
        layout.amount.visibleOrGone(cost.amount != null)
        layout.amount.text = formatPrice(cost.amount, cost.amountCurrency)

        // bind date and tacho
        layout.dateAndTacho.text = getDateAndTachoText()

        // click listener
        layout.itemView.onClick {
            onCostClick(cost)
        }
    }

    override fun createLayout(parent: ViewGroup): CarCostLayout {
        return CarCostLayout(parent)
    }

    private fun getDateAndTachoText(): String {
        val builder = StringBuilder()
        formatDate(cost.issuedAt)?.let { builder.append(it) }

        val tacho = cost.tacho?.run { formatKilometers(toInt()) }
        val hasTacho = tacho?.isNotBlank() ?: false
        if (builder.isNotEmpty() && hasTacho)
            builder.append(" | ")
        if (hasTacho) {
            builder.append(tacho)
        }

        return builder.toString()
    }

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
