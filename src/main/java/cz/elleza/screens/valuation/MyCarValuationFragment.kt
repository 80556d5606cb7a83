/*
 * Shows one valuation of the user's own car: the Nucleus presenter calls showValuation,
 * showValuationError or showInfoMessage, and each writes into the MyCarValuationLayout built in
 * onCreateView. showValuation fills the logo, name, variant, market, new and buy prices and
 * mileage, draws a three-year price chart when all forecasts exist, then reveals the content and
 * hides progress. An error instead starts a separate error screen and closes this one. The layout
 * must exist before any show call.
 */
package cz.elleza.screens.valuation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import cz.elleza.R
import cz.elleza.model.db.entities.DbCarDetail
import cz.elleza.model.entity.CarManufacturer
import cz.elleza.model.entity.CarModel
import cz.elleza.model.entity.MyCarValuation
import cz.elleza.model.entity.ValuationErrorCarDetails
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.valuation.error.ValuationErrorFragment
import cz.elleza.utils.CarUtils
import cz.elleza.utils.DateUtils
import cz.elleza.utils.formatPrice
import cz.elleza.utils.formatIntWithUnit
import cz.elleza.utils.formatKilometers
import cz.elleza.utils.loadCircleImage
import cz.elleza.utils.setVisible
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.dip
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

/**
 * Nucleus reads this annotation to create the MyCarValuationPresenter bound to this fragment.
 */
@RequiresPresenter(MyCarValuationPresenter::class)
class MyCarValuationFragment : BaseNucleusFragment<MyCarValuationPresenter>(), IMyCarValuationView {

    /**
     * Assigned in onCreateView; a show call made earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var layout: MyCarValuationLayout

    override fun getTitle(): String = getString(R.string.valuation_my_car_page_title)

    override fun showInfoMessage(message: String) {
        showInfoDialog(message = message)
    }

    override fun showValuation(car: DbCarDetail, carManufacturer: CarManufacturer?, carModel: CarModel?,
            valuation: MyCarValuation) {
        val carManufacturerIcon = carManufacturer?.carManufacturerIcon

        // The logo frame is hidden when either the manufacturer or its icon is missing.
        layout.viewManufacturerLogo.visibility = if (carManufacturerIcon != null) View.VISIBLE else View.GONE
        carManufacturerIcon?.let {
            // The second argument is 6 dp converted to pixels for the screen density.
            layout.imgManufacturerLogo.loadCircleImage(it, layout.context.dip(6))
        }
        layout.txtCarName.text = car.car.name

        val carVariant = CarUtils.buildCarTitle(car, carManufacturer, carModel)
        // orEmpty treats a null title like an empty one, so both hide the variant row.
        if (carVariant.orEmpty().isEmpty()) {
            layout.txtCarVariant.setVisible(false)
        } else {
            layout.txtCarVariant.text = carVariant
            layout.txtCarVariant.setVisible(true)
        }

        // The creation date is formatted once and reused in both the price and mileage titles.
        val currentDate: String = DateUtils.dateFormat.format(valuation.createdAt)

        layout.txtCurrentPriceTitle.text = getString(R.string.car_my_value_current_price, currentDate)
        layout.txtCurrentPrice.text = valuation.vehiclePrices.vehicleMarketPrice.formatPrice(valuation.currency)
        layout.txtNewPrice.text = valuation.vehiclePrices.vehicleNewPrice.formatPrice(valuation.currency)
        val buyPrice = car.actualState?.price
        // The formatter receives the possibly null price; the row holding it is hidden on the next
        // line when it is null.
        layout.txtBuyPrice.text = formatIntWithUnit(buyPrice, valuation.currency)
        layout.buyPriceLayout.setVisible(buyPrice != null)
        layout.txtTachoTitle.text = getString(R.string.car_my_value_tacho_on, currentDate)
        // A null tacho leaves the text null, which the TextView shows as empty.
        layout.txtTachoKm.text = valuation.tacho?.formatKilometers()

        // The chart needs all three forecasts; these checks are what make the !! reads below
        // non-null.
        if (valuation.vehiclePrices.vehicleMarketPriceAfterYear != null
                && valuation.vehiclePrices.vehicleMarketPriceAfterTwoYears != null
                && valuation.vehiclePrices.vehicleMarketPriceAfterThreeYears != null) {
            layout.containerPricesChart.setVisible(true)
            // The chart start is the creation instant as a local date in the device zone, so a
            // time shortly after midnight UTC can fall on the previous day west of UTC.
            layout.pricesChart.startDate = Instant.ofEpochMilli(valuation.createdAt!!.time)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDate()
            layout.pricesChart.setPrices(
                    currentPrice = valuation.vehiclePrices.vehicleMarketPrice?.toInt() ?: 0,
                    priceAfter1 = valuation.vehiclePrices.vehicleMarketPriceAfterYear!!.toInt(),
                    priceAfter2 = valuation.vehiclePrices.vehicleMarketPriceAfterTwoYears!!.toInt(),
                    priceAfter3 = valuation.vehiclePrices.vehicleMarketPriceAfterThreeYears!!.toInt(),
                    currency = valuation.currency ?: "CZK"
            )
        } else {
            layout.containerPricesChart.setVisible(false)
        }

        // Content becomes visible only after every field is set, so a half-filled screen is never
        // shown.
        layout.container.setVisible(true)
        hideProgress()

    }

    override fun showValuationError(valuationErrorCarDetails: ValuationErrorCarDetails) {
        // The error details travel to ValuationErrorFragment under this bundle key.
        val args = bundleOf("valuation_error_car_details" to valuationErrorCarDetails)
        BaseFragmentActivity.startWithArgs(context!!, ValuationErrorFragment::class.java.name, args)
        // Closing the host activity keeps Back from returning to this unfilled screen.
        activity?.finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // The base view is discarded; the returned view comes from the layout.
        super.onCreateView(inflater, container, savedInstanceState)
        // The fragment must be given a parent container; a null one throws here.
        layout = MyCarValuationLayout(container!!)
        return layout.createView()
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        // Shows the Up arrow in the action bar.
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

}
