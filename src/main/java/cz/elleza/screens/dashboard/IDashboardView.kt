/*
 * Declares the dashboard view contract, extending IBaseDashboardView with navigation to a car's
 * detail, edit or service screen or to a post by id, and with display states.
 */
package cz.elleza.screens.dashboard

import cz.elleza.model.db.entities.DbCarDetail
import cz.elleza.screens.alerts.CarPickEntity

interface IDashboardView : IBaseDashboardView {

    fun openCarDetail(carId: Int)

    fun openCarEdit(carId: Int)

    fun openCarService(carId: Int)

    fun openPost(postId: Int)

    fun showApplicationAlerts()

    fun showCarDetail(carDetail: DbCarDetail)

    fun showTodoList()

    fun showEmptyState()

    fun showCarPicker(carPickEntity: CarPickEntity, alertId: Int)
}
