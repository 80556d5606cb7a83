/*
 * Ignores the incoming tech-support list and returns the car detail captured at construction.
 */
package cz.elleza.screens.cardetail

import cz.elleza.model.db.entities.DbCarDetail
import cz.elleza.model.db.entities.DbTechSupport

internal class CardetailPresenterOnTakeViewClosure1x2(val detail: DbCarDetail) : (List<DbTechSupport>) -> DbCarDetail {
    override fun invoke(t: List<DbTechSupport>) = detail
}
