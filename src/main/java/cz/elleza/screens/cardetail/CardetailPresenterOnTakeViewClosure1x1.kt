/*
 * Sets tech support visibility from the support records received: visible only when isNullOrEmpty
 * reports the list as having entries.
 */
package cz.elleza.screens.cardetail

import cz.elleza.model.db.entities.DbTechSupport
import cz.elleza.utils.isNullOrEmpty

internal class CardetailPresenterOnTakeViewClosure1x1(private val presenter: CardetailPresenter) : Function1<List<DbTechSupport>, Unit> {
            override fun invoke(list: List<DbTechSupport>) { presenter.setTechSupportVisible(!list.isNullOrEmpty()) }
        }
