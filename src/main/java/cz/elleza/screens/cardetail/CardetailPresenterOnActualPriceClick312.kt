/*
 * Runs after the valuation handler saves the car as disabled: hides the progress indicator and
 * shows a valuation error carrying the cached detail's VIN (null without tech detail) and tacho.
 */
package cz.elleza.screens.cardetail

import cz.elleza.model.db.entities.DbCarDetail
import cz.elleza.model.entity.CarApiEntity
import cz.elleza.model.entity.ValuationErrorCarDetails

internal class CardetailPresenterOnActualPriceClick312(private val detail: DbCarDetail) : Function2<ICardetailView, CarApiEntity, Unit> {
                            override fun invoke(updateCar: ICardetailView, it: CarApiEntity) { updateCar.hideProgress(); updateCar.showValuationError(ValuationErrorCarDetails(detail.carTechDetail?.vin, detail.car.tacho)) }
                        }
