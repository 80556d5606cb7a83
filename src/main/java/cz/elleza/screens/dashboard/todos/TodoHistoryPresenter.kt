package cz.elleza.screens.dashboard.todos

import android.os.Bundle
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.ioToMain
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.model.db.dao.RoomAlertDao
import cz.elleza.model.db.dao.RoomCarDao
import cz.elleza.model.db.dao.RoomTodoArchiveDao
import cz.elleza.model.db.entities.toAlert
import cz.elleza.model.entity.Alert
import cz.elleza.model.entity.Todo
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.utils.firstFromObservable
import io.reactivex.Observable
import javax.inject.Inject

class TodoHistoryPresenter : BaseRxPresenter<ITodoHistoryView>() {

    @Inject
    lateinit var apiInteractor: IApiInteractor

    @Inject
    lateinit var todoArchiveDao: RoomTodoArchiveDao

    @Inject
    lateinit var alertDao: RoomAlertDao

    @Inject
    lateinit var carDao: RoomCarDao

    init {
        App.appComponent.injectTodoHistory(this)
    }

    /**
     * The stored user must have an id, because the `!!` below throws when it is null.
     */
    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)

        val currentUserId = spInteractor.getUserEntity().id

        // Refresh the local archive from the API; the subscription is not tracked by the presenter
        apiInteractor.listTodos(currentUserId!!, true)
            .subscribeOnIO()
            .subscribe({ response ->
                todoArchiveDao.replaceAll(alertDao, response, currentUserId)
            }, { it.printStackTrace() })

        add(
            todoArchiveDao.observeTodosByUserId(currentUserId).toObservable().subscribeOnIO()
                .observeOnMainThread()
                .flatMapSingle { dbTodosList ->
                    Observable.fromIterable(dbTodosList)
                        .concatMap { todo ->
                            getAlertEntity(todo.alertId).map { Todo.fromDBEntity(todo, it) }
                        }.toList()
                }.deliverLatestCache()
                .subscribeDelivery({ showTodos(it) }, { it.printStackTrace() })
        )
    }

    /**
     * Reads one alert and joins it with the name and id of its car, if it has one. Exactly one
     * Alert is emitted per call.
     */
    fun getAlertEntity(id: Int): Observable<Alert> {
        return alertDao.observeById(id).toObservable().firstFromObservable().take(1)
            .flatMap { alertDbList ->
                when {
                    // For example, an alert with carId 5 becomes toAlert(car 5's id, car 5's
                    // name); with no carId it becomes toAlert(null, null).
                    alertDbList.carId != null -> {
                        carDao.observeCarById(alertDbList.carId).toObservable()
                            .firstFromObservable().ioToMain().take(1)
                            .map { carDbList ->

                                return@map alertDbList.toAlert(carDbList.id, carDbList.name)
                            }

                    }
                    else -> Observable.just(alertDbList.toAlert(null, null))

                }
            }

    }
}
