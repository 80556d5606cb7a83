/*
 * Two-view callback that shows the car cost loading state on its first view.
 */
package cz.elleza.screens.costs.edit

internal object CarCostsEditPresenterOnCarSelectClosure : (ICarCostsEditView, ICarCostsEditView) -> Unit {

    override fun invoke(view: ICarCostsEditView, it: ICarCostsEditView) = view.showCarCostLoading()
}
