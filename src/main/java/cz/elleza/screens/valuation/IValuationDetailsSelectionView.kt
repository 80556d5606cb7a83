/*
 * Declares the contract for the screen where details needed for a valuation are chosen: car name,
 * a date with its picker, error and visibility, and variant options with their error.
 */
package cz.elleza.screens.valuation

import cz.elleza.model.entity.VehicleSelectionOption
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView
import java.util.Date

interface IValuationDetailsSelectionView : IBaseView, IProgressView {

    fun showCarName(carName: String?)

    fun showDateError(dateErrorRes: Int?)

    fun showDatePicker(requestId: Int, titleResId: Int, actualValue: Date?)

    fun setDateVisibility(visible: Boolean, date: Date?)

    fun showVariantError(variantErrorRes: Int?)

    fun showSelectionOptions(selectionOptions: List<VehicleSelectionOption>?, ivaId: String?)

    /**
     * Every value is nullable, so the receiver must handle any detail left unset.
     */
    fun submitValuationDetails(vin: String?, tachoKm: Int?, date: Date?, ivaId: String?)

    fun showCarDetails(carId: Int)

}
