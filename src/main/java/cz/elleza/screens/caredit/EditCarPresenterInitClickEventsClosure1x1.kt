/*
 * Shows the current car's kind id as the selected kind. A null kind or null id makes the !! throw.
 */
package cz.elleza.screens.caredit

internal class EditCarPresenterInitClickEventsClosure1x1(private val carPresenter: EditCarPresenter) :
        (IEditCarView, IEditCarView) -> Unit {
    override fun invoke(onViewReady: IEditCarView, it: IEditCarView) {
        it.showSelectedKind(carPresenter.currentCar.kind?.id!!)
    }
}
