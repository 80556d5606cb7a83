/*
 * Fills an OtherCarValuationLayout as an Epoxy model from a Valuation and an optional odometer
 * reading. createLayout builds the view. bindLayout then copies the vehicle description and the
 * prices into it, hiding each row whose data is missing. The market price text comes from
 * formatPriceRange.
 */
package cz.elleza.screens.valuation.epoxy.othercarvaluation

import android.view.ViewGroup
import cz.elleza.R
import cz.elleza.model.entity.Valuation
import cz.elleza.screens.base.epoxy.EpoxyViewLayoutModel
import cz.elleza.screens.valuation.OtherCarValuationLayout
import cz.elleza.utils.appendWithSeparator
import cz.elleza.utils.formatGroupedRounded
import cz.elleza.utils.formatKilometers
import cz.elleza.utils.formatPrice
import cz.elleza.utils.setVisible

/**
 * Model based on [EpoxyViewLayoutModel]
 * Shows the vehicle description and prices of a valuation
 */

open class OtherCarValuationModel : EpoxyViewLayoutModel<OtherCarValuationLayout>() {

    /**
     * Must be assigned before bindLayout runs, because every shown value except the odometer is
     * read from it.
     */
    lateinit var valuation: Valuation
    var tachoKm: Int? = null

    override fun createLayout(parent: ViewGroup) = OtherCarValuationLayout(parent)

    override fun bindLayout(layout: OtherCarValuationLayout) {
        /* Car info */
        layout.tacho.text = tachoKm?.formatKilometers()
        // The fuel row is hidden for a null or empty string, so capitalize only matters for text
        // that will be seen.
        layout.fuelLayout.setVisible(!valuation.vehicleDescription?.fuel.isNullOrEmpty())
        layout.fuel.text = (valuation.vehicleDescription?.fuel)?.capitalize()
        // The outer row stays visible when either volume or year is present, and each inner layout
        // then hides only its own missing part.
        layout.volumeYearLayout.setVisible(valuation.vehicleDescription?.volumeCcm != null || valuation.vehicleDescription?.yearManufactured != null)
        layout.volumeLayout.setVisible(valuation.vehicleDescription?.volumeCcm != null)
        layout.yearLayout.setVisible(valuation.vehicleDescription?.yearManufactured != null)
        layout.volume.text = layout.volume.context.getString(R.string.other_car_vin_volume_ccm, valuation.vehicleDescription?.volumeCcm)
        layout.year.text = valuation.vehicleDescription?.yearManufactured?.toString()

        /* Prices */
        val vehicleNewPrice = valuation.vehiclePrices?.vehicleNewPrice
        layout.newPriceLayout.setVisible(vehicleNewPrice != null)
        layout.newPrice.text = vehicleNewPrice.formatPrice(valuation.currency)
        layout.currentPriceLayout.setVisible(valuation.vehiclePrices?.vehicleMarketPriceFrom != null || valuation.vehiclePrices?.vehicleMarketPriceTo != null)
        layout.currentPrice.text = formatPriceRange(valuation.vehiclePrices?.vehicleMarketPriceFrom, valuation.vehiclePrices?.vehicleMarketPriceTo, valuation.currency)
    }

    /**
     * Returns null when both bounds are null, so a currency is never shown alone. With both bounds
     * present, it appends from, then to via appendWithSeparator with " - ", then a space and the
     * currency.
     */
    fun formatPriceRange(priceFrom: Float?, priceTo: Float?, currency: String?): CharSequence? {
        return StringBuilder().apply {
            priceFrom?.let {
                append(it.formatGroupedRounded())
            }
            priceTo?.let {
                appendWithSeparator(it.formatGroupedRounded(), " - ")
            }
            // Because apply is inline, this return leaves formatPriceRange itself and skips
            // appending the currency.
            if (isEmpty()) return null
            currency?.let {
                append(" $it")
            }
        }.toString()
    }
}
