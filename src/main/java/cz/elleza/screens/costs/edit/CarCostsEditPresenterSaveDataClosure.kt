/*
 * Only shows progress on the receiver view; the second argument goes unused.
 */
package cz.elleza.screens.costs.edit

object CarCostsEditPresenterSaveDataClosure : (ICarCostsEditView, ICarCostsEditView) -> Unit {
    override fun invoke(receiver: ICarCostsEditView, view: ICarCostsEditView) {
        receiver.showProgress()
    }
}
