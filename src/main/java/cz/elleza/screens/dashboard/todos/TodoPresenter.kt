package cz.elleza.screens.dashboard.todos

import android.os.Bundle
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.model.entity.DashboardItem
import cz.elleza.model.entity.Todo
import cz.elleza.screens.alerts.CarPickEntity
import cz.elleza.screens.dashboard.BaseDashboardPresenter
import cz.elleza.screens.dashboard.epoxy.TodoEpoxyController
import cz.elleza.utils.AlertsHelper

class TodoPresenter : BaseDashboardPresenter<ITodoView>() {

    val controller = TodoEpoxyController({ onViewReady { openHistory() } }, { onTodoClick(it) })

    override val retryAction: () -> Unit = {}

    override fun onCreate(savedState: Bundle?) {
        // Injection comes before super.onCreate and the subscriptions, so the members used below
        // (alertDao, spInteractor, carRepository) are set before anything reads them.
        App.appComponent.injectTodo(this)
        super.onCreate(savedState)
        add(subscribeDelivery(deliverLatestCache(viewStates.observeOnMainThread()),
            { state ->
                showLoading(false)
                showItems(state.dashboardItems)
                // The screen-level loading indicator is always hidden here, while the controller's
                // own loading flag follows state.showLoading.
                controller.loading = state.showLoading
            },
            {
                showLoading(false)
                handleError(it)
            }
        ))

        add(subscribeDelivery(deliverLatestCache(alertDao
            .observeEnabledAlerts(spInteractor.userEntity.id!!, true).toObservable().subscribeOnIO().observeOnMainThread()),
            { count -> controller.alertsExist = count > 0 },
            { it.printStackTrace() }))
        loadItems(true)
    }

    fun showItems(items: List<DashboardItem>) {
        controller.dashboardItems = items
        controller.showTodos = true
    }

    private fun onTodoClick(todo: Todo) {
        val todoAlert = todo.alert!!
        val alertType = AlertsHelper.getAlertType(todoAlert.alertType!!)
        if (todoAlert.carId != null) {
            // firstElement takes only the current car, so the dialog opens once per click instead
            // of again on later car updates.
            val car = carRepository.observeCar(todoAlert.carId!!).firstElement()
            add(car.subscribe({ dbCar ->
                onViewReady {
                    // Editing needs both option 3 in the alert type and a non-empty frequency; for
                    // example, a null frequency falls through to delete confirmation.
                    if (alertType?.options?.contains(3) == true && !todoAlert.frequency.isNullOrEmpty()) {
                        it.openEditAlert(CarPickEntity(dbCar.id, dbCar.name), todoAlert.id!!, todo.id)
                    } else {
                        it.showDeleteConfirmation(todo.id)
                    }
                }
            }, { it.printStackTrace() }))
        } else {
            onViewReady {
                if (alertType?.options?.contains(3) == true && !todoAlert.frequency.isNullOrEmpty()) {
                    it.openEditAlert(null, todoAlert.id!!, todo.id)
                } else {
                    it.showDeleteConfirmation(todo.id)
                }
            }
        }
    }

    fun setTodoAsDone(todoId: Int) {
        // On success the list is reloaded so the done state shows; errors are only printed.
        add(apiInteractor.makeTodoDone(spInteractor.userEntity.id!!, todoId, true).subscribeOnIO().observeOnMainThread()
            .subscribe({ reload() }, { it.printStackTrace() }))
    }
}
