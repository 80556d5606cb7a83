/*
 * Declares what the other-car valuation result screen must show: a valuation or its absence, error
 * details, images, error text and related adverts, including opening one.
 */
package cz.elleza.screens.valuation

import cz.elleza.model.entity.Advert
import cz.elleza.model.entity.Valuation
import cz.elleza.model.entity.ValuationErrorCarDetails
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView

interface IOtherCarValuationView : IBaseView, IProgressView {

    /**
     * Unlike opening from history, the VIN and mileage here are non-null.
     */
    fun showValuationResult(valuation: Valuation, vin: String, tachoKm: Int)

    fun showNoValuationResult()

    fun showValuationErrorDetails(valuationErrorCarDetails: ValuationErrorCarDetails)

    fun showImages(images: List<String>)

    fun showErrorMessage(message: String)

    /**
     * Both the manufacturer id and the VIN may be null.
     */
    fun openAdvert(advert: Advert, carManufacturerId: String?, vin: String?)

    fun showNoAdverts()

}
