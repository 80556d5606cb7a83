/*
 * Opens a text-field dialog for the car type, prefilled with the current car's carType, and passes
 * 15 as the leading value.
 */
package cz.elleza.screens.caredit

import cz.elleza.R

internal class EditCarPresenterInitClickEventsClosure11x1(private val carPresenter: EditCarPresenter) :
        (IEditCarView, IEditCarView) -> Unit {
    override fun invoke(onViewReady: IEditCarView, it: IEditCarView) {
        it.displayTextfieldDialog(15, R.string.edit_car_type, carPresenter.currentCar.carType)
    }
}
