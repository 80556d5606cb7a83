/*
 * Shows the cost-saved message on the receiver view; the second view argument goes unused.
 */
package cz.elleza.screens.costs.edit

object CarCostsEditPresenterOnNumberValueChangedClosure : (ICarCostsEditView, ICarCostsEditView) -> Unit {
    override fun invoke(receiver: ICarCostsEditView, view: ICarCostsEditView) {
        receiver.showCostSaved()
    }
}
