package cz.elleza.screens.dashboard

import com.bugfender.sdk.Bugfender

import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.model.api.errorresponse.EditCarError
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.db.dao.RoomAlertDao
import cz.elleza.model.entity.DashboardItem
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.model.repository.CarRepository
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.utils.Bug
import cz.elleza.utils.isNullOrEmpty

import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import retrofit2.HttpException

abstract class BaseDashboardPresenter<I : IBaseDashboardView> : BaseRxPresenter<I>() {
    companion object {
        val className: String = BaseDashboardPresenter::class.java.name
    }

    @Inject lateinit var apiInteractor: IApiInteractor
    @Inject lateinit var carRepository: CarRepository
    @Inject lateinit var alertDao: RoomAlertDao
    /**
     * Null means no page has loaded yet. After each success it holds the next page's start, for
     * example 0, then 10, then 20.
     */
    private var offset: Int? = null
    var loadFailed = false
    var todoPending = false
    var canLoadMore = true
        private set
    private val items = arrayListOf<DashboardItem>()
    /**
     * A BehaviorSubject replays the latest ViewState, so a view that subscribes again gets the
     * current list at once.
     */
    val viewStates = BehaviorSubject.create<ViewState>()
    abstract val retryAction: () -> Unit

    data class ViewState(val dashboardItems: List<DashboardItem>, val showLoading: Boolean)

    override fun onTakeView(view: I) {
        super.onTakeView(view)
        if (offset == null) {
            loadItems()
        }
    }

    fun reload() {
        retryAction()
        loadItems(forceReload = true)
    }

    fun loadItems(forceReload: Boolean = false) {
        // Returns when paging has stopped, unless forced. Clearing canLoadMore below also blocks a
        // second request while one is in flight.
        if (!(canLoadMore || forceReload)) {
            return
        }
        canLoadMore = false

        val userEntity = spInteractor.userEntity
        Bug.logMissingUserId(spInteractor.userEntity)
        val userId = userEntity.id!!
        // A forced reload ignores the stored offset and always asks for the first page.
        val currentOffset = if (offset!=null && !forceReload) offset!! else 0
        Bugfender.i(className, "Downloading data with offset=$currentOffset and limit=10")
        val observable = apiInteractor.getDashboard(userId, currentOffset, 10).subscribeOnIO().observeOnMainThread()


        add(observable.subscribe({
            Bug.logDuplicateServerItems(it)
            // refresh = first page loaded >> remove all items from previous calls
            if (forceReload) {
                // Old items are cleared only after the new first page arrives, so a failed reload
                // keeps the previous list.
                items.clear();
                offset = null
            }
            // check if can load more (last loaded page contains as much items as limit)
            canLoadMore = it.size == 10
            offset = (offset ?: 0) + 10
            items.mergeUnique(it)
            loadFailed = false
            Bug.logDuplicateAddedItems(items)

            // it.last() runs only when canLoadMore is true, which means the page held 10 items and
            // is not empty.
            if (!todoPending && canLoadMore && it.last().type == "todo") {
                loadItems()
            } else {
                // showLoading mirrors canLoadMore, so the loading row stays visible while more
                // pages may follow.
                viewStates.onNext(ViewState(items, canLoadMore))
            }
        }, {
            canLoadMore = false
            loadFailed = true

            viewStates.onNext(ViewState(items, canLoadMore))
            handleError(it)
        }))
    }

    fun handleError(it: Throwable) {
        onViewReady {
            it.hideProgress()
        }
        when (it) {
            is NoInternetException -> {
                showNoInternetError()
            }
            is HttpException -> {
                // Only an HTTP body that parses as EditCarError with a message shows a save error.
                // Other error types only hide the progress indicator.
                val error: EditCarError? = handleNetworkError(it, EditCarError::class.java)
                if (error?.message != null) {
                    onViewReady {
                        if (!error.message!!.tacho.isNullOrEmpty()) {
                            it.showSaveError(getErrorText(error.message!!.tacho))
                        } else {
                            it.showSaveError()
                        }
                    }
                }
            }
        }
    }

    /**
     * The first page is added whole. Later items are added only when contains, which uses equals,
     * finds no match, with a linear scan per item.
     */
    private fun <T> MutableList<T>.mergeUnique(newItems: Collection<T>) {
        if (isEmpty()) {
            addAll(newItems)
        } else {
            newItems.forEach {
                if (!contains(it)) add(it)
            }
        }
    }
}
