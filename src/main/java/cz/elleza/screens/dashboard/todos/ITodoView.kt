/*
 * Dashboard view contract that adds opening the history, opening the alert editor for a to-do, and
 * asking to confirm a to-do's removal.
 */
package cz.elleza.screens.dashboard.todos

import cz.elleza.screens.alerts.CarPickEntity
import cz.elleza.screens.dashboard.IBaseDashboardView

interface ITodoView : IBaseDashboardView {

    fun openHistory()

    fun openEditAlert(carPickEntity: CarPickEntity?, alertId: Int, todoId: Int)

    fun showDeleteConfirmation(todoId: Int)
}
