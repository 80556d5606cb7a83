/*
 * Two-view callback that shows the car cost error on its first view argument.
 */
package cz.elleza.screens.costs.edit

internal object CarCostsEditPresenterConfirmViewCloseClosure : (ICarCostsEditView, ICarCostsEditView) -> Unit {

    override fun invoke(view: ICarCostsEditView, it: ICarCostsEditView) = view.showCarCostError()
}
