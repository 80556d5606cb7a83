/*
 * Opens the car detail screen for the captured detail on the first view argument.
 */
package cz.elleza.screens.cardetail

import cz.elleza.model.db.entities.DbCarDetail

internal class CardetailPresenterOnActualPriceClickClosure(private val detail: DbCarDetail) : Function2<ICardetailView, ICardetailView, Unit> {
            override fun invoke(p1: ICardetailView, p2: ICardetailView) { p1.showCarDetail(detail) }
          }
