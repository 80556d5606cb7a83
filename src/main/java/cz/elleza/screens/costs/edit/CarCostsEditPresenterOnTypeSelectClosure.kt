/*
 * Shows the empty-files state on the receiver view; the second view argument goes unused.
 */
package cz.elleza.screens.costs.edit

object CarCostsEditPresenterOnTypeSelectClosure : (ICarCostsEditView, ICarCostsEditView) -> Unit {
    override fun invoke(receiver: ICarCostsEditView, view: ICarCostsEditView) {
        receiver.showCostFilesEmpty()
    }
}
