/*
 * Opens a date dialog for the first registration date, prefilled from currentCar.firstRegDate,
 * with 17 as its leading value among the date closures.
 */
package cz.elleza.screens.caredit

import cz.elleza.R

internal class EditCarPresenterInitClickEventsClosure15x1(private val carPresenter: EditCarPresenter) :
        (IEditCarView, IEditCarView) -> Unit {
    override fun invoke(onViewReady: IEditCarView, it: IEditCarView) {
        it.displayDateDialog(17, R.string.edit_car_first_registration_date, carPresenter.currentCar.firstRegDate)
    }
}
