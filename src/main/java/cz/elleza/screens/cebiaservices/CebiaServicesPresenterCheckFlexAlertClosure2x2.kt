package cz.elleza.screens.cebiaservices

import cz.elleza.model.entity.ApiAlert
import cz.elleza.model.entity.toDbAlert

class CebiaServicesPresenterCheckFlexAlertClosure2x2(
        private val presenter: CebiaServicesPresenter,
        /** Value passed to [toDbAlert] together with the alert. */
        private val type: Int
) : (ApiAlert?) -> Unit {

    override fun invoke(it: ApiAlert?) = insertAlert(it)

    /**
     * Converts given [ApiAlert] and inserts it into DB.
     */
    private fun insertAlert(apiAlert: ApiAlert?) {
        presenter.alertDao.insert(apiAlert!!.toDbAlert(type))
    }
}
