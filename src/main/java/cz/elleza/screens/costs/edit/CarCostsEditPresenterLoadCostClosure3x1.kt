/*
 * Two-view callback that hides progress on its first view argument.
 */
package cz.elleza.screens.costs.edit

internal object CarCostsEditPresenterLoadCostClosure3x1 : (ICarCostsEditView, ICarCostsEditView) -> Unit {

    override fun invoke(view: ICarCostsEditView, it: ICarCostsEditView) = view.hideProgress()
}
