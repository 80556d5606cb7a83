/*
 * Runs after a car update succeeds: hides the progress indicator, then opens the car history for
 * the first component destructured from the returned entity.
 */
package cz.elleza.screens.cardetail

import cz.elleza.model.entity.CarApiEntity

internal object CardetailPresenterOnActualPriceClick311 : Function2<ICardetailView, CarApiEntity, Unit> {
                    override fun invoke(updateCar: ICardetailView, it: CarApiEntity) {
                        val (carId) = it
                        updateCar.hideProgress()
                        updateCar.showCarHistory(carId)
                    }
                }
