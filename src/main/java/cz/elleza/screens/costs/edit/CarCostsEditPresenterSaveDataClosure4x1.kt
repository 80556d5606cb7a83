/*
 * Hides the view's progress indicator, ignoring the second view argument.
 */
package cz.elleza.screens.costs.edit

internal object CarCostsEditPresenterSaveDataClosure4x1 : (ICarCostsEditView, ICarCostsEditView) -> Unit {
    override operator fun invoke(view: ICarCostsEditView, it: ICarCostsEditView) = view.hideProgress()
}
