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

    override val onRefresh: () -> Unit = {}

    override fun onCreate(savedState: Bundle?) {
        App.appComponent.injectTodo(this)
        super.onCreate(savedState)
        add(subscribeDelivery(deliverLatestCache(observeViewState().observeOnMainThread()),
            { state ->
                showLoading(false)
                showItems(state.items)
                controller.isLoading = state.loading
            },
            {
                showLoading(false)
                reportError(it)
            }
        ))

        add(subscribeDelivery(deliverLatestCache(alertDao
            .observeEnabledAlerts(spInteractor.userEntity.id!!, true).toObservable().subscribeOnIO().observeOnMainThread()),
            { count -> controller.alertsExist = count > 0 },
            { it.printStackTrace() }))
        loadData(true)
    }

    fun showItems(items: List<DashboardItem>) {
        controller.setDashboardItems(items)
        controller.showTodos = true
    }

    private fun onTodoClick(todo: Todo) {
        val todoAlert = todo.alert!!
        val alertType = AlertsHelper.getAlertType(todoAlert.alertType!!)
        if (todoAlert.carId != null) {
            val car = carDao.observeCar(todoAlert.carId!!).firstElement()
            add(car.subscribe({ dbCar ->
                onViewReady {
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
        add(api.makeTodoDone(spInteractor.userEntity.id!!, todoId, true).subscribeOnIO().observeOnMainThread()
            .subscribe { refresh() })
    }
}
