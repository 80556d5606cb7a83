/*
 * Selects tab 0 when the car list has entries and tab 1 when it is empty; for example, two cars
 * select tab 0.
 */
package cz.elleza.screens.profile

import cz.elleza.model.db.entities.DbCarListView

internal object ProfilePresenterShowDefaultScreenClosure : (IProfileView, List<DbCarListView>) -> Unit {
    override fun invoke(sourceView: IProfileView, targetList: List<DbCarListView>) {
        sourceView.selectTab(if (targetList.isEmpty()) 1 else 0)
    }
}
