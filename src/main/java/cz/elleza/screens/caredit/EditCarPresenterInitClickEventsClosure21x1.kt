/*
 * Opens a text-field dialog for the registration plate, prefilled from currentCar. Here true and 8
 * are passed by position, while the price closure names maxLength.
 */
package cz.elleza.screens.caredit

import cz.elleza.R

internal class EditCarPresenterInitClickEventsClosure21x1(private val carPresenter: EditCarPresenter) :
        (IEditCarView, IEditCarView) -> Unit {
    override fun invoke(onViewReady: IEditCarView, it: IEditCarView) {
        it.displayTextfieldDialog(20, R.string.edit_car_registration_plate, carPresenter.currentCar.vehicleRegistrationPlate, true, 8)
    }
}
