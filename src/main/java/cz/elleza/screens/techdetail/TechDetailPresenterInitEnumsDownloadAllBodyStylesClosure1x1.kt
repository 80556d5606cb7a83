/*
 * Stores a downloaded list of body styles through the presenter's carBodyStyleDao, replacing
 * everything the DAO held before.
 */
package cz.elleza.screens.techdetail

import cz.elleza.model.entity.CarBodyStyle
import cz.elleza.model.entity.toDbBodyStyle

internal class TechDetailPresenterInitEnumsDownloadAllBodyStylesClosure1x1(
    private val presenter: TechDetailPresenter
) : (List<CarBodyStyle>?) -> Unit {
    override fun invoke(list: List<CarBodyStyle>?) {
        // A null list throws at the !!. Entries whose toDbBodyStyle returns null are dropped, so
        // three styles with one unconvertible store two.
        presenter.carBodyStyleDao.replaceAll(list!!.mapNotNull { it.toDbBodyStyle() })
    }
}
