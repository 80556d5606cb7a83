/*
 * Two-view callback that shows the cost save error on its first view argument.
 */
package cz.elleza.screens.costs.edit

internal object CarCostsEditPresenterHandleSaveErrorClosure3 : (ICarCostsEditView, ICarCostsEditView) -> Unit {

    override fun invoke(view: ICarCostsEditView, it: ICarCostsEditView) = view.showCostSaveError()
}
