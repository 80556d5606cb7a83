/*
 * Turns a to-do into a source that emits its alert, by passing only the to-do's alertId to
 * presenter.getAlertEntity.
 */
package cz.elleza.screens.dashboard

import cz.elleza.model.entity.Alert
import cz.elleza.model.entity.ApiTodo
import io.reactivex.ObservableSource

internal class DashboardPresenterFetchTodoListClosure1x1(private val presenter: DashboardPresenter) : (ApiTodo) -> ObservableSource<out Alert> {

    override fun invoke(todo: ApiTodo): ObservableSource<out Alert> = presenter.getAlertEntity(todo.alertId)
}
