/*
 * Opens a date dialog for the manufacture date, prefilled from currentCar.manufactDate. The date
 * closures here each pass a different leading value, from 16 to 18.
 */
package cz.elleza.screens.caredit

import cz.elleza.R

internal class EditCarPresenterInitClickEventsClosure13x1(private val carPresenter: EditCarPresenter) :
        (IEditCarView, IEditCarView) -> Unit {
    override fun invoke(onViewReady: IEditCarView, it: IEditCarView) {
        it.displayDateDialog(16, R.string.edit_car_manufacture_date, carPresenter.currentCar.manufactDate)
    }
}
