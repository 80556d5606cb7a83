/*
 * Takes an optional manufacturer, converts a present value with toCarManufacturer and stores it on
 * the presenter; an empty optional sets presenter.manufacturer to null.
 */
package cz.elleza.screens.cardetail

import com.hadisatrio.optional.Optional
import cz.elleza.model.db.entities.DbCarManufacturer
import cz.elleza.model.db.entities.toCarManufacturer

internal class CardetailPresenterOnTakeViewClosure3x1(val presenter: CardetailPresenter) : (Optional<DbCarManufacturer>) -> Unit{
    override fun invoke(p1: Optional<DbCarManufacturer>) {
        p1.orNull().apply {
            presenter.manufacturer = this?.toCarManufacturer()
        }
    }
}
