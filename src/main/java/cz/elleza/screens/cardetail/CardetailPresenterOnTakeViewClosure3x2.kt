/*
 * Unwraps an optional car model and writes its converted value to presenter.model, or null when
 * the optional is empty.
 */
package cz.elleza.screens.cardetail

import com.hadisatrio.optional.Optional
import cz.elleza.model.db.entities.DbCarModel
import cz.elleza.model.db.entities.toCarModel

internal class CardetailPresenterOnTakeViewClosure3x2(val presenter: CardetailPresenter) : (Optional<DbCarModel>) -> Unit{
    override fun invoke(p1: Optional<DbCarModel>) {
        p1.orNull().apply {
            presenter.model = this?.toCarModel()
        }
    }
}
