/*
 * Two-view callback that holds a type id and shows it as selected on the first view.
 */
package cz.elleza.screens.costs.edit

internal class CarCostsEditPresenterOnCategorySelectClosure1x1(val typeId: String) : (ICarCostsEditView, ICarCostsEditView) -> Unit {

    override fun invoke(view: ICarCostsEditView, it: ICarCostsEditView) = view.showTypeSelected(typeId)

}
