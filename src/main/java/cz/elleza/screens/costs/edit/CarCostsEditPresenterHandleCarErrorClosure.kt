/*
 * Two-view callback that opens the car picker on its first view argument.
 */
package cz.elleza.screens.costs.edit

internal object CarCostsEditPresenterHandleCarErrorClosure : (ICarCostsEditView, ICarCostsEditView) -> Unit {

    override fun invoke(view: ICarCostsEditView, it: ICarCostsEditView) = view.showCarPicker()
}
