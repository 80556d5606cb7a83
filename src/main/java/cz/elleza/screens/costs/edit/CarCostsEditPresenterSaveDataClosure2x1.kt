/*
 * Copies the request's tank size and consumption flag, with a null flag taken as false, onto the
 * cost's car.
 */
package cz.elleza.screens.costs.edit

import cz.elleza.model.entity.CarCost
import cz.elleza.model.entity.CarCostEditRequest

class CarCostsEditPresenterSaveDataClosure2x1(
    private val presenter: CarCostsEditPresenter,
    private val request: CarCostEditRequest
) : (CarCost) -> Unit {
    override fun invoke(cost: CarCost) {
        // A null carId throws here, before either update runs.
        presenter.carRepository
            .updateTankSize(request.tankSize, cost.carId!!)
        presenter.carRepository
            .updateCalculateConsumption(request.calculateConsumption ?: false, cost.carId)
    }
}
