/*
 * Ends a cost deletion by hiding progress on the receiver view, then closing the screen with the
 * DELETED result.
 */
package cz.elleza.screens.costs.edit

import cz.elleza.screens.costs.CostsScreenResult

object CarCostsEditPresenterOnDeleteCostClosure2x1 : (ICarCostsEditView, ICarCostsEditView) -> Unit {
    override fun invoke(receiver: ICarCostsEditView, view: ICarCostsEditView) {
        receiver.hideProgress()
        receiver.closeWithResult(CostsScreenResult.DELETED)
    }
}
