/*
 * Shows the current car's equipment on the first view passed in. A null equipments list makes the
 * !! throw.
 */
package cz.elleza.screens.caredit

internal class EditCarPresenterInitClickEventsClosure23x1(private val carPresenter: EditCarPresenter) :
        (IEditCarView, IEditCarView) -> Unit {
    override fun invoke(onViewReady: IEditCarView, it: IEditCarView) {
        onViewReady.showEquipments(carPresenter.currentCar.equipments!!)
    }
}
