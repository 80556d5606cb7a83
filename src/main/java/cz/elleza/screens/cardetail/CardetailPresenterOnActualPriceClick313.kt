/*
 * Opens the valuation screen on the second view argument for the captured car id and valuation;
 * the valuation handler uses it when no update is sent.
 */
package cz.elleza.screens.cardetail

import cz.elleza.model.db.entities.DbCarDetail
import cz.elleza.model.entity.Valuation

internal class CardetailPresenterOnActualPriceClick313(private val detail: DbCarDetail, private val valuation: Valuation) : Function2<ICardetailView, ICardetailView, Unit> {
                            override fun invoke(p1: ICardetailView, p2: ICardetailView) { p2.run { showValuation(detail.car.id, valuation) } }
                        }
