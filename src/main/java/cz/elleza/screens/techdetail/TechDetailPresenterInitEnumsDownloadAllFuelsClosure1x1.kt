/*
 * Stores a downloaded list of fuels through the presenter's fuelDao, replacing everything the DAO
 * held before.
 */
package cz.elleza.screens.techdetail

import cz.elleza.model.entity.CarFuel
import cz.elleza.model.entity.toDbCarFuel

internal class TechDetailPresenterInitEnumsDownloadAllFuelsClosure1x1(
    private val presenter: TechDetailPresenter
) : (List<CarFuel>?) -> Unit {
    override fun invoke(list: List<CarFuel>?) {
        // A null list throws at the !!. Entries whose toDbCarFuel returns null are silently
        // dropped before the replace.
        presenter.fuelDao.replaceAll(list!!.mapNotNull { it.toDbCarFuel() })
    }
}
