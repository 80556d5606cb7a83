package cz.elleza.screens.dashboard

import android.content.Context
import android.os.Bundle
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.ioToMain
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.R
import cz.elleza.model.analytics.Analytics
import cz.elleza.model.db.dao.RoomCarDao
import cz.elleza.model.db.entities.DbAlertWithCar
import cz.elleza.model.db.entities.DbCar
import cz.elleza.model.db.entities.DbCarDetail
import cz.elleza.model.db.entities.toAlert
import cz.elleza.model.entity.Alert
import cz.elleza.model.entity.ApplicationAlert
import cz.elleza.model.entity.DashboardItem
import cz.elleza.model.entity.TodoInfo
import cz.elleza.model.entity.UserEntity
import cz.elleza.screens.dashboard.epoxy.DashboardEpoxyController
import cz.elleza.utils.AlertsHelper
import cz.elleza.utils.firstFromObservable
import cz.elleza.utils.optFirstFromObservable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class DashboardPresenter : BaseDashboardPresenter<IDashboardView>() {

    /**
     * Snapshot used to decide which prompts to show; each nullable field stays null when its
     * prompt is not needed.
     */
    class ApplicationAlertsState(
            val disabledAlert: DbAlertWithCar?,
            val user: UserEntity,
            val oldestCarWithoutVin: DbCarDetail?,
            val oldestTachoUpdate: DbCarDetail?,
            val oldestWithoutInsurance: DbCar?,
            val oldestWithoutHomeService: DbCar?
    ) {
        // The prompt cards read the entry that made them be shown under these names
        val stkAlert get() = disabledAlert!!
        val carDetail get() = oldestCarWithoutVin!!
        val tachoDetail get() = oldestTachoUpdate!!
        val serviceCar get() = oldestWithoutInsurance!!
        val secondCarDetail get() = oldestWithoutHomeService!!
        val editCar get() = oldestWithoutHomeService!!
    }

    @Inject lateinit var context: Context
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var carDao: RoomCarDao

    /**
     * Navigation runs inside onViewReady so it acts on an attached view, while post analytics is
     * recorded at click time, before that wait.
     */
    val controller = DashboardEpoxyController(
            onTodoClick = { onViewReady { showTodoList() } },
            onPostClick = { post ->
                trackPostOpen(post)
                onViewReady {
                    openPost(post.data.id)
                }
            },
            onBackClick = {}
    )

    /**
     * Each subject keeps only its most recent list, so later subscribers receive the current list.
     */
    private val applicationAlertsSubject = BehaviorSubject.create<List<ApplicationAlert>>()
    private val todoAlertsSubject = BehaviorSubject.create<List<Alert>>()

    override val retryAction: () -> Unit = {
        fetchTodoList()
    }
    /**
     * Plural count text plus comma-separated car names, for example two alerts, one with carName
     * null, give "<first name>, <unnamed car text>".
     */
    private fun createTodoInfo(items: List<Alert>) =
            TodoInfo(
                    context.resources.getQuantityString(R.plurals.todo_count, items.size, items.size),
                    items.map { it.carName ?: context.getString(R.string.todo_unnamed_car) }.toList().joinToString { it })

    fun fetchTodoList() {
        // Requires a stored user with a non-null id, otherwise this throws before any request is
        // made.
        val userId = spInteractor.userEntity.id!!
        add(apiInteractor.listTodos(userId, done = false)
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .flatMapSingle {
                        Observable
                                .fromIterable(it)
                                .concatMap(DashboardPresenterFetchTodoListClosure1x1(this))
                                .toList()
                    }
                    .deliverLatestCache()
                    .subscribeDelivery(
                        success = { todoAlertsSubject.onNext(it) },
                        error = { throwable ->
                            throwable.printStackTrace()
                            handleError(throwable)
                        }
                    ))
    }

    /**
     * Turns one stored alert into an Alert, adding car id and name when the alert has a carId;
     * take(1) completes each stream after one item so the caller's concatMap can proceed.
     */
    internal fun getAlertEntity(alertId: Int) =
            alertDao.observeById(alertId)
                    .toObservable()
                    .firstFromObservable().take(1)
                    .flatMap { alert ->
                        if(alert.carId != null) {
                            carDao.observeCarById(alert.carId).toObservable()
                                    .firstFromObservable().ioToMain().take(1)
                                    .map(DashboardPresenterGetAlertEntityClosure1x1(alert))
                        } else {
                            // A car-less alert gets null car id and name, which createTodoInfo
                            // later shows as the unnamed-car text.
                            Observable.just(alert.toAlert(null, null))
                        }
                    }



    /**
     * Each non-null state field adds one prompt type, plus a profile prompt for incomplete
     * profiles.
     */
    private fun getSignedInApplicationAlerts(
            state: ApplicationAlertsState
    ): List<ApplicationAlert> {
        val items = mutableListOf<ApplicationAlert>()

        // profile completioner
        val filledPercentage = state.user.filledPercentage
        // For example, filledPercentage 80 adds a prompt showing 80, while 100 adds none.
        if(filledPercentage < 100) {
            items.add(object: ApplicationAlert {
                override val subject = context.getString(R.string.profile_completion_subject)
                override val userAvatar = state.user.avatar
                override val percentage = filledPercentage
                override val title = context.getString(R.string.profile_completion_title)
                override val text = context.getString(R.string.profile_completion_description)
                override val buttonText = context.getString(R.string.profile_completion_button)
                override val iconResource: Int? = null
                override val clickAction: () -> Unit = DashboardPresenterGetSignedInApplicationAlertsClickActionClosure1x1(this@DashboardPresenter)
            })
        }

        // stk
        if(state.disabledAlert != null) items.add(DashboardPresenterGetSignedInApplicationAlertsClosure2(state, this))

        // vin
        if(state.oldestCarWithoutVin != null) items.add(DashboardPresenterGetSignedInApplicationAlertsClosure3(state, this))

        // tachograph
        if(state.oldestTachoUpdate != null) items.add(DashboardPresenterGetSignedInApplicationAlertsClosure4(state, this))

        // insurance
        if(state.oldestWithoutInsurance != null) items.add(DashboardPresenterGetSignedInApplicationAlertsClosure5(state, this))

        if(state.oldestWithoutHomeService != null)
            items.add(DashboardPresenterGetSignedInApplicationAlertsClosure6(state, this))

        // Prompt order is randomized on every state emission.
        items.shuffle()

        return items
    }

    fun showApplicationAlerts(applicationAlerts: List<ApplicationAlert>) {
        controller.applicationAlerts = applicationAlerts
    }

    private fun showTodoAlerts(todoAlerts: List<Alert>) {
        controller.showTodosAtTop = !todoAlerts.isEmpty()
        controller.todoInfo = createTodoInfo(todoAlerts)
    }

    fun showDashboardItems(items: List<DashboardItem>) {
        controller.dashboardItems = items
    }

    /**
     * Article and contest posts report their nested title and link, tip and alert posts report
     * text and link, and other types send no event.
     */
    private fun trackPostOpen(post: DashboardItem) {
        when(post.data.type) {
            "article" -> analytics.trackArticleView(post.data.id, post.data.article?.title, post.data.article?.link)
            "contest" -> analytics.trackArticleView(post.data.id, post.data.contest?.title, post.data.contest?.link)
            "tip" -> analytics.trackArticleView(post.data.id, post.data.text, post.data.link)
            "alert" -> analytics.trackArticleView(post.data.id, post.data.text, post.data.link)
        }
    }

    /**
     * Rebuilds the prompt list whenever any of the six sources emits.
     */
    private fun updateApplicationAlerts() {
        // The tacho cutoff is now minus three months, fixed when this method runs, so it does not
        // move while the stream stays subscribed.
        val threeMonthsAgo = Calendar.getInstance()
        threeMonthsAgo.add(Calendar.MONTH, -3)

        // Optional-wrapped sources are unwrapped via .orNull() into the nullable fields of the state.
        add(Observables.combineLatest(
                        alertDao.observeEnabledAlertOfTypeForCar(AlertsHelper.AlertType.TECH_INSPECTION.value, false).toObservable().optFirstFromObservable(),
                        spInteractor.getUserEntityObservable(),
                        carRepository.observeOldestCarWithoutVin(),
                        carRepository.observeOldestTachoUpdate(Date(threeMonthsAgo.timeInMillis)),
                        carRepository.observeOldestWithoutInsurance(),
                        carRepository.observeOldestByHomeService(false)
                ) { disabledAlert, user, carWithoutVin, tachoUpdate, withoutInsurance, withoutHomeService ->
                    ApplicationAlertsState(
                            disabledAlert.orNull(),
                            user,
                            carWithoutVin.orNull(),
                            tachoUpdate.orNull(),
                            withoutInsurance.orNull(),
                            withoutHomeService.orNull()
                    )
                }
                .subscribeOnIO()
                .observeOnMainThread()
                .subscribe({
                                    applicationAlertsSubject.onNext(
                                            getSignedInApplicationAlerts(it!!)
                                    )
                                }) {
                    // Any error ends the combined stream, so prompts are hidden and stop updating
                    // until this method runs again.
                    onViewReady(onNext = DashboardPresenterUpdateApplicationAlertsClosure3x1)
                }
        )
    }

    override fun onCreate(savedState: Bundle?) {
        // Injection precedes super.onCreate and everything below, which depends on the injected
        // fields.
        App.appComponent.injectDashboard(this)
        super.onCreate(savedState)

        // Each view state clears the loading indicator, replaces the dashboard items and copies
        // the loading flag into the controller.
        add(viewStates
                .observeOnMainThread()
                .deliverLatestCache()
                .subscribeDelivery(
                    success = { viewState ->
                        showLoading(false)
                        showDashboardItems(viewState.dashboardItems)
                        controller.loading = viewState.showLoading
                    },
                    error = { throwable ->
                        showLoading(false)
                        handleError(throwable)
                    }
                )
        )
        add(applicationAlertsSubject
                .observeOnMainThread()
                .deliverLatestCache()
                .subscribeDelivery(success = { showApplicationAlerts(it!!) })
        )
        add(todoAlertsSubject
                .observeOnMainThread()
                .deliverLatestCache()
                .subscribeDelivery(success = { showTodoAlerts(it!!) })
        )

        todoPending = false
        fetchTodoList()

        // The prompt stream is registered through add, like the subscriptions above.
        updateApplicationAlerts()
    }
}
