/*
 * Opens the number dialog on the first view argument with requestId 10, the tacho title, the car's
 * current tacho as the starting value and a localized error string.
 */
package cz.elleza.screens.cardetail

import cz.elleza.R
import cz.elleza.model.db.entities.DbCarDetail

internal class CardetailPresenterUpdateCarTachoClosure(val detail: DbCarDetail, val presenter: CardetailPresenter) : (ICardetailView, ICardetailView) -> Unit {
    override fun invoke(p1: ICardetailView, p2: ICardetailView) = p1.displayNumberfieldDialog(
            10,
            R.string.tacho_dialog_title,
            detail.car.tacho,
            presenter.context.getString(R.string.tacho_dialog_error))
}
