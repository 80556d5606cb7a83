/*
 * Hides progress on the second (view) argument rather than the receiver; nothing else happens.
 */
package cz.elleza.screens.costs.edit

object CarCostsEditPresenterPhotoCopyingClosure1x1 : (ICarCostsEditView, ICarCostsEditView) -> Unit {
    override fun invoke(receiver: ICarCostsEditView, view: ICarCostsEditView) {
        view.hideProgress()
    }
}
