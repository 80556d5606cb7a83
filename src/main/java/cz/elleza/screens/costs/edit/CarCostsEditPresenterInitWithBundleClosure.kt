/*
 * Two-view callback that shows progress on its first view argument.
 */
package cz.elleza.screens.costs.edit

internal object CarCostsEditPresenterInitWithBundleClosure : (ICarCostsEditView, ICarCostsEditView) -> Unit {

    override fun invoke(view: ICarCostsEditView, it: ICarCostsEditView) = view.showProgress()
}
