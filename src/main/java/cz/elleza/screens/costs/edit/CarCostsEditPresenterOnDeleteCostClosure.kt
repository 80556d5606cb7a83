/*
 * Two-view callback that shows progress on its first view argument.
 */
package cz.elleza.screens.costs.edit

internal object CarCostsEditPresenterOnDeleteCostClosure : (ICarCostsEditView, ICarCostsEditView) -> Unit {

    override fun invoke(view: ICarCostsEditView, it: ICarCostsEditView) = view.showProgress()
}
