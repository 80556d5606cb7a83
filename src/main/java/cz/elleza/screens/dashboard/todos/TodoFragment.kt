/*
 * The open to-dos (the todo items of the dashboard feed), reached from the dashboard's to-do card
 * or a to-do push. A periodic alert's to-do opens the alert editor in to-do mode; any other is
 * marked done after a confirmation.
 */
package cz.elleza.screens.dashboard.todos

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import cz.elleza.R
import cz.elleza.screens.alerts.CarPickEntity
import cz.elleza.screens.alerts.EditAlertFragment
import cz.elleza.screens.alerts.EditAlertPresenter
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.dialog.ConfirmDialog
import cz.elleza.screens.dashboard.BaseDashboardFragment
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(TodoPresenter::class)
class TodoFragment : BaseDashboardFragment<TodoPresenter>(), ITodoView, ConfirmDialog.IConfirmDialogView {

    override val adapter: RecyclerView.Adapter<EpoxyViewHolder>
        get() = presenter.controller.adapter

    override fun getTitle(): String = getString(R.string.dashboard_listHeaderTodos)

    override fun openHistory() = BaseFragmentActivity.start(requireContext(), TodoHistoryFragment::class.java.name)

    override fun openEditAlert(carPickEntity: CarPickEntity?, alertId: Int, todoId: Int) {
        BaseFragmentActivity.startWithArgs(requireContext(), EditAlertFragment::class.java.name,
                EditAlertPresenter.createTodoArguments(carPickEntity, alertId, todoId))
    }

    // The to-do id travels as the dialog's request id
    override fun showDeleteConfirmation(todoId: Int) {
        ConfirmDialog.createWithResId(R.string.todo_done_confirm, this, requestId = todoId)
                .show(requireFragmentManager(), ConfirmDialog::class.java.name)
    }

    override fun onConfirmResult(result: Boolean, requestCode: Int) {
        if (result) presenter.setTodoAsDone(requestCode)
    }
}
