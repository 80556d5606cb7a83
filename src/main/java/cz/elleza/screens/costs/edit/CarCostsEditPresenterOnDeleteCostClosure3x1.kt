/*
 * Only hides progress on the receiver view, leaving the screen open with no result.
 */
package cz.elleza.screens.costs.edit

object CarCostsEditPresenterOnDeleteCostClosure3x1 : (ICarCostsEditView, ICarCostsEditView) -> Unit {
    override fun invoke(receiver: ICarCostsEditView, view: ICarCostsEditView) {
        receiver.hideProgress()
    }
}
