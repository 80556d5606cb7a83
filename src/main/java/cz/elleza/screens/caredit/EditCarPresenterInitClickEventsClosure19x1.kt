/*
 * Opens a number-field dialog for the acquisition price, prefilled from currentCar.acquisPrice,
 * and sets maxLength to 8 by name.
 */
package cz.elleza.screens.caredit

import cz.elleza.R

internal class EditCarPresenterInitClickEventsClosure19x1(private val carPresenter: EditCarPresenter) :
        (IEditCarView, IEditCarView) -> Unit {
    override fun invoke(onViewReady: IEditCarView, it: IEditCarView) {
        it.displayNumberfieldDialog(19, R.string.edit_car_acquisition_price, carPresenter.currentCar.acquisPrice, maxLength = 8)
    }
}
