/*
 * Shows a valuation error on the first view using a ValuationErrorCarDetails made with its default
 * constructor arguments.
 */
package cz.elleza.screens.cardetail

import cz.elleza.model.entity.ValuationErrorCarDetails

internal object CardetailPresenterHandleValuationErrorClosure4 : Function2<ICardetailView, ICardetailView, Unit> {
      override fun invoke(p1: ICardetailView, p2: ICardetailView) { p1.showValuationError(ValuationErrorCarDetails()) }
    }
