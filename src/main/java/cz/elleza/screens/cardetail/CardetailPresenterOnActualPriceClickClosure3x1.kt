/*
 * Handles a loaded valuation by checking four branches in order. An ivaId on a registered car
 * saves the car as active. An ivaId alone, or selection options, opens the valuation screen. No
 * options saves the car as disabled. Both saves send the cached detail's VIN attributes and pass
 * the result to the matching follow-up closure.
 */
package cz.elleza.screens.cardetail

import cz.elleza.model.api.request.UpdateCarRequest
import cz.elleza.model.db.entities.DbCarDetail
import cz.elleza.model.entity.Valuation
import cz.elleza.model.entity.VinAttributes
import cz.elleza.utils.isNullOrEmpty

internal class CardetailPresenterOnActualPriceClickClosure3x1(private val presenter: CardetailPresenter, private val detail: DbCarDetail) : Function1<Valuation, Unit> {
                override fun invoke(it: Valuation) {
                    val user = presenter.spInteractor.userEntity
                    val vinAttrs = VinAttributes(detail).toList()

                    when {
                        // Registration is checked only together with ivaId, so an unregistered car
                        // with an ivaId falls through to the next branch, not to a save.
                        it.ivaId != null && detail.car.registeredAt != null -> {
                            val data = UpdateCarRequest(
                                ivaId = it.ivaId,
                                valuationState = "active",
                                vinAttributes = vinAttrs
                            )
                            presenter.updateCar(user, detail.car.id, data, user.id!!, CardetailPresenterOnActualPriceClick311)
                        }
                        it.ivaId != null -> {
                            presenter.onViewReady(
                                switchFragment = CardetailPresenterOnActualPriceClick313(detail, it)
                            )
                        }
                        // no iva options
                        it.vehicleSelection?.vehicleSelectionOptions.isNullOrEmpty()  -> {
                            val data = UpdateCarRequest(
                                valuationState = "disabled",
                                vinAttributes = vinAttrs
                            )
                            presenter.updateCar(user, detail.car.id, data, user.id!!, CardetailPresenterOnActualPriceClick312(detail))
                        }
                        else -> {
                            presenter.onViewReady(
                                switchFragment = CardetailPresenterOnActualPriceClick313(detail, it)
                            )
                        }
                    }
                }
            }
