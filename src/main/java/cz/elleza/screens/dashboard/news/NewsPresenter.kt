/*
 * Loads the news feed in pages of ten, or a single post when a post id was passed in, and keeps
 * the accumulated items. Each result or error is pushed as a ViewState into a BehaviorSubject.
 * onCreate relays that subject to the attached view, so a reattached view gets the latest state.
 * onCreate injects apiInteractor and must run before any load, and onTakeView starts the first
 * page.
 */
package cz.elleza.screens.dashboard.news

import android.os.Bundle
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.model.entity.DashboardItem
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.utils.Bug
import cz.elleza.utils.getOptionalInt
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class NewsPresenter : BaseRxPresenter<INewsView>() {

    data class ViewState(val dashboardItems: List<DashboardItem>, val showLoading: Boolean)

    @Inject
    lateinit var apiInteractor: IApiInteractor

    var postId: Int? = null
    /**
     * Stays null until the first page arrives, and afterwards holds the offset for the next
     * request.
     */
    private var offset: Int? = null
    private var canLoadMore = true
    private var loadDisposable: Disposable? = null

    companion object {
    }

    private val items: MutableList<DashboardItem> = mutableListOf()
    private val stateSubject = BehaviorSubject.create<ViewState>()

    fun loadItems(forceReload: Boolean = false) {
        if (!canLoadMore && !forceReload)
            return

        // Cleared before the request so that scroll events can't start a second load in the
        // meantime.
        canLoadMore = false

        if (forceReload)
            loadDisposable?.dispose()

        val userEntity = spInteractor.userEntity
        Bug.logMissingUserId(spInteractor.userEntity)
        val userId = userEntity.id!!
        val off = offset
        val pId = postId

        val source = when {
            // A post detail is wrapped as a one-item list, and because 1 is not 10, paging stops
            // after it.
            pId != null -> apiInteractor.getDashboardDetail(pId).flatMap { Observable.just(listOf(DashboardItem("post", it))) }
            off != null && !forceReload -> apiInteractor.getNews(userId, off, 10)
            else -> apiInteractor.getNews(userId, 0, 10)
        }

        val disposable = source
                .subscribeOnIO()
                .observeOnMainThread()
                .subscribe({
                    // Items are cleared only once the reload data arrives, so the old items stay
                    // visible until then.
                    if (forceReload) {
                        items.clear()
                        offset = null
                    }

                    // A full page means more may exist: pages of 10 and then 4 items give offsets
                    // 10 and 20 and stop paging.
                    canLoadMore = it.size == 10
                    offset = (offset ?: 0) + 10
                    items.addAll(it)
                    stateSubject.onNext(ViewState(items, canLoadMore))
                }, {
                    // An error stops paging until a reload, and the state is still emitted so the
                    // view turns loading off.
                    canLoadMore = false
                    stateSubject.onNext(ViewState(items, canLoadMore))
                    handleNetworkError<Unit>(it)
                })
        loadDisposable = disposable
        add(disposable)
    }

    fun isCanLoadMore(): Boolean {
        return canLoadMore
    }

    override fun onTakeView(view: INewsView) {
        super.onTakeView(view)

        if (offset == null)
            loadItems()
    }

    fun reload() {
        loadItems(true)
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)

        postId = arguments.getOptionalInt("post_id")
    }

    override fun onCreate(savedState: Bundle?) {
        App.appComponent.injectNews(this)
        super.onCreate(savedState)

        add(
                stateSubject
                        .observeOnMainThread()
                        .deliverLatestCache()
                        .subscribeDelivery({ state ->
                            showRefreshing(false)
                            showDashboardItems(state.dashboardItems)
                            showLoading(state.showLoading)
                        }, {
                            showRefreshing(false)
                            this@NewsPresenter.handleNetworkError<Unit>(it)
                        })
        )
    }

}
