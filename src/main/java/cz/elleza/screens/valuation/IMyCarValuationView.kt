/*
 * Declares what the screen showing a valuation of the user's own car must display: an info
 * message, the valuation with its car, manufacturer and model, or a valuation error, plus the
 * progress and base behaviour it inherits.
 */
package cz.elleza.screens.valuation

import cz.elleza.model.db.entities.DbCarDetail
import cz.elleza.model.entity.CarManufacturer
import cz.elleza.model.entity.CarModel
import cz.elleza.model.entity.MyCarValuation
import cz.elleza.model.entity.ValuationErrorCarDetails
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView

interface IMyCarValuationView : IBaseView, IProgressView {

    fun showInfoMessage(message: String)

    /**
     * Manufacturer and model may be null; the fragment then hides the logo and still builds a
     * title.
     */
    fun showValuation(car: DbCarDetail, carManufacturer: CarManufacturer?, carModel: CarModel?, valuation: MyCarValuation)

    fun showValuationError(valuationErrorCarDetails: ValuationErrorCarDetails)

}
