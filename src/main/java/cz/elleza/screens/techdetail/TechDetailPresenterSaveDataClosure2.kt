/*
 * Turns a loaded car detail into the server call that updates the car. It merges VIN attributes
 * from the car detail with technical values from the presenter's original details and the edited
 * tech details. It stores the merged list in the caller's shared reference and builds an
 * UpdateCarRequest from the stored car fields plus the edited technical values. The request goes
 * to the VIN-specific update when the VIN changed, and to the plain update otherwise.
 */
package cz.elleza.screens.techdetail

import cz.elleza.model.api.request.UpdateCarRequest
import cz.elleza.model.db.entities.DbCarDetail
import cz.elleza.model.entity.CarApiEntity
import cz.elleza.model.entity.CarTechDetails
import cz.elleza.model.entity.UserEntity
import cz.elleza.model.entity.VinAttributes
import cz.elleza.model.entity.VinTechnicalValues
import io.reactivex.ObservableSource
import java.util.concurrent.atomic.AtomicReference

internal class TechDetailPresenterSaveDataClosure2(
        val vinAttributesRef: AtomicReference<List<String>?>,
        val presenter: TechDetailPresenter,
        val techDetails: CarTechDetails,
        val originalVin: String?,
        val user: UserEntity) : (DbCarDetail) -> ObservableSource<out CarApiEntity> {

    override fun invoke(carDetail: DbCarDetail): ObservableSource<out CarApiEntity> {
        val car = carDetail.car
        // presenter.originalDetails must be set before invoke, or the !! assertion throws. The
        // stored list is read back just below as the request's vinAttributes.
        vinAttributesRef.set(VinAttributes(carDetail).merge(VinTechnicalValues(presenter.originalDetails!!), VinTechnicalValues(techDetails)).toList())
        with(car) {
            // Ownership start and price come from the optional owner and actual states, so they
            // are null when those states are absent.
            with(UpdateCarRequest(manufacturedAt, carDetail.ownerState?.startedAt,
                    carModelId, carManufacturerId, name, vehicleRegistrationPlate,
                    carType, carKindId, carDetail.actualState?.price, tacho, registeredAt,
                    techDetails.vin, techDetails.engineDisplacement, techDetails.fuelId, techDetails.carBodyStyleId, techDetails.power,
                    techDetails.color, techDetails.seats, techDetails.doors, techDetails.propulsion, techDetails.transmission, vinAttributes = vinAttributesRef.get())) {

                return when {
                    // Any difference from originalVin selects the VIN path, which receives the new
                    // VIN. user.id must be non-null on both paths.
                    originalVin != techDetails.vin -> presenter.apiInteractor.updateCarWithVin(techDetails.vin!!, user.id!!, presenter.carId, this)
                    else -> presenter.apiInteractor.updateCar(user.id!!, presenter.carId, this)
                }
            }
        }
    }
}
