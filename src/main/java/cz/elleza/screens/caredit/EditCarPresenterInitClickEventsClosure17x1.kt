/*
 * Opens a date dialog for the acquisition date, prefilled from currentCar.acquisDate, with 18 as
 * its leading value among the date closures.
 */
package cz.elleza.screens.caredit

import cz.elleza.R

internal class EditCarPresenterInitClickEventsClosure17x1(private val carPresenter: EditCarPresenter) :
        (IEditCarView, IEditCarView) -> Unit {
    override fun invoke(onViewReady: IEditCarView, it: IEditCarView) {
        it.displayDateDialog(18, R.string.edit_car_acquisition_date, carPresenter.currentCar.acquisDate)
    }
}
