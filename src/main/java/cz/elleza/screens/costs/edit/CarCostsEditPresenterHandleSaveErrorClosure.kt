/*
 * Two-view callback that opens the file picker on its first view argument.
 */
package cz.elleza.screens.costs.edit

internal object CarCostsEditPresenterHandleSaveErrorClosure : (ICarCostsEditView, ICarCostsEditView) -> Unit {

    override fun invoke(view: ICarCostsEditView, it: ICarCostsEditView) = view.showFilePicker()
}
