/*
 * Converts each received ApiAlert into a DbAlert tagged with the captured typeId and stores it
 * through the presenter's alertDao.
 */
package cz.elleza.screens.insuranceedit

import cz.elleza.model.entity.ApiAlert
import cz.elleza.model.entity.toDbAlert

internal class InsuranceEditPresenterCheckExistingAlertsClosure8x1(
    private val presenter: InsuranceEditPresenter,
    private val typeId: Int
) : Function1<ApiAlert?, Unit> {
    override fun invoke(apiAlert: ApiAlert?) {
        // A null alert throws at the !! before anything is inserted.
        presenter.alertDao.insert(apiAlert!!.toDbAlert(typeId))
    }
}
