/*
 * Defines the car-detail screen contract that the presenter drives, adding car data, message,
 * dialog and navigation calls to the inherited base and progress views. Most calls are keyed by an
 * integer car id.
 */
package cz.elleza.screens.cardetail

import cz.elleza.model.db.entities.DbCarDetail
import cz.elleza.model.entity.CarEquipment
import cz.elleza.model.entity.CarManufacturer
import cz.elleza.model.entity.CarModel
import cz.elleza.model.entity.CarTechDetails
import cz.elleza.model.entity.HomeServiceApiEntity
import cz.elleza.model.entity.UserEntity
import cz.elleza.model.entity.Valuation
import cz.elleza.model.entity.ValuationErrorCarDetails
import cz.elleza.model.entity.VinAttributes
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView

interface ICardetailView : IBaseView, IProgressView{
    /**
     * homeService defaults to null, so callers can open the home-service screen with only a car
     * id.
     */
    fun displayHomeService(carId: Int, homeService: HomeServiceApiEntity? = null)
    fun navigateBack()
    fun showCarSaved(carId: Int)
    fun showCarShare(carId: Int)
    fun showCarEditor(carId: Int)
    fun showErrorMessage(message: String? = null)
    fun showValuationError(valuationErrorCarDetails: ValuationErrorCarDetails)
    fun showCarRemoved(carId: Int)
    fun showEmptyState()
    fun showCarHistory(carId: Int)
    fun showCarDetail(car: DbCarDetail)
    fun showTechSupportPrompt(carId: Int)
    /**
     * manufacturer and model are nullable, matching the presenter fields that the optional-lookup
     * closures set to null when a lookup is empty.
     */
    fun showCarOverview(car: DbCarDetail, manufacturer: CarManufacturer?, model: CarModel?, hasTechSupport: Boolean, user: UserEntity)
    fun showCarDeleted(carId: Int)
    fun showInfoMessage(message: String)
    fun showValuation(carId: Int, valuation: Valuation)
    fun showEquipments(equipments: List<CarEquipment>)
    fun showCarImages(images: List<String>)
    fun showCarNameEdit(carId: Int, carName: String)
    fun showCarFromVin(carId: Int, vin: String, carName: String)
    fun showTechDetails(carId: Int, carTechDetails: CarTechDetails, vinAttributes: VinAttributes)
    /**
     * The tacho closure passes requestId 10, the tacho title resource and the car's tacho;
     * actualValue is nullable, and error defaults to null.
     */
    fun displayNumberfieldDialog(requestId: Int, titleResId: Int, actualValue: Int?, error: String? = null)
}
