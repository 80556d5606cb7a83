/*
 * Hides progress on the view argument; the receiver is not touched.
 */
package cz.elleza.screens.costs.edit

object CarCostsEditPresenterPhotoCopyingClosure3 : (ICarCostsEditView, ICarCostsEditView) -> Unit {
    override fun invoke(receiver: ICarCostsEditView, view: ICarCostsEditView) {
        view.hideProgress()
    }
}
