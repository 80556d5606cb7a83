/*
 * Loads a car's costs from the API ten at a time and pushes the list state, cost type names and
 * active filters to the view. The date and type filters are held in BehaviorSubjects, and any
 * change to either one triggers a forced refresh from offset 0. The list state is combined with
 * cost types and categories observed from the database, so the view gets the items together with
 * their translations. The car id and both filters round-trip through the bundle between onSave and
 * initWithBundle.
 */
package cz.elleza.screens.costs.list

import android.os.Bundle

import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.db.dao.RoomCostCategoryDao
import cz.elleza.model.db.dao.RoomCostTypeDao
import cz.elleza.model.db.entities.toCostCategory
import cz.elleza.model.db.entities.toCostType
import cz.elleza.model.entity.CarCost
import cz.elleza.model.entity.CarCostsDateFilter
import cz.elleza.model.entity.CarCostsTypeFilter
import cz.elleza.model.entity.CostType
import cz.elleza.model.entity.CostTypeCategory
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.screens.base.BaseRxPresenter

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import org.jetbrains.anko.bundleOf

class CarCostsListPresenter() : BaseRxPresenter<ICarCostsListView>() {
    companion object {
        /**
         * Only the car id is set, so a presenter built from these arguments starts with no date
         * filter and an empty type filter.
         */
        fun createArguments(carId: Int) = bundleOf("car_id" to carId)
    }

    @Inject lateinit var apiInteractor: IApiInteractor
    @Inject lateinit var costTypeDao: RoomCostTypeDao
    @Inject lateinit var costTypeCategoryDao: RoomCostCategoryDao

    internal var carId: Int = 0

    /**
     * Offset of the next page to request; null makes loadItems request from offset 0.
     */
    internal var nextPage: Int? = null
    var reloadRequested = false
        private set
    /**
     * True when loadItems may start a request without force: at first, and again after a failed
     * load. loadItems clears it before it sends a request.
     */
    internal var loadPending = true
    private var loadDisposable: Disposable? = null
    internal val costs = mutableListOf<CarCost>()
    /**
     * Starts as an empty, non-loading list, so the combineLatest in initWithBundle can emit before
     * any load finishes.
     */
    internal val listState: BehaviorSubject<ListState> =
        BehaviorSubject.createDefault(ListState(emptyList(), loading = false))
    internal val dateFilter: BehaviorSubject<CarCostsDateFilter> =
        BehaviorSubject.createDefault(CarCostsDateFilter.NoFilter)
    /**
     * Both ids null means there is no type or category restriction.
     */
    internal val typeFilter: BehaviorSubject<CarCostsTypeFilter> =
        BehaviorSubject.createDefault(CarCostsTypeFilter(null, null))

    fun loadItems(forceReload: Boolean = false) {
        // Without force, a call while the flag is false does nothing, so repeated calls cannot
        // start duplicate requests.
        if (!loadPending && !forceReload) return
        loadPending = false
        // Cancels any request still in flight, so an older page cannot arrive after a forced
        // reload.
        loadDisposable?.dispose()
        // Takes local snapshots so the request uses the page and filter values present at call
        // time.
        val nextPage = nextPage
        val dateFilter = dateFilter.value
        val typeFilter = typeFilter.value
        add(
            when {
                // A forced reload always starts again from the first page
                nextPage != null && !forceReload -> apiInteractor
                    .listCarCosts(
                        carId = carId,
                        offset = nextPage,
                        limit = 10,
                        costTypeId = typeFilter?.type,
                        costTypeCategoryId = typeFilter?.category,
                        dateFilters = dateFilter?.formatForApi()?.filterNotNull()?.toTypedArray()
                    )
                else -> apiInteractor
                    .listCarCosts(
                        carId = carId,
                        offset = 0,
                        limit = 10,
                        costTypeId = typeFilter?.type,
                        costTypeCategoryId = typeFilter?.category,
                        dateFilters = dateFilter?.formatForApi()?.filterNotNull()?.toTypedArray()
                    )
            }
                .subscribeOnIO()
                .observeOnMainThread()
                .subscribe(CarCostsListPresenterLoadItemsClosure(forceReload, this), {
                    // Re-arms loading so that canLoadMore reports true and the same page can be
                    // retried.
                    loadPending = true
                    onViewReady { showRefreshing(false) }
                    when (true) {
                        (it is NoInternetException) -> showNoInternetError()
                        else -> handleNetworkError(it)
                    }
                }).also { loadDisposable = it }
        )
    }

    /**
     * Reports whether loadItems would start a request without being forced.
     */
    fun canLoadMore(): Boolean = loadPending

    fun setDateFilter(dateFilter: CarCostsDateFilter) {
        this.dateFilter.onNext(dateFilter)
    }

    fun onAddCostClicked() = onViewReady { openCostForm(carId) }

    fun onPickDateFilter() = onViewReady { showDateFilter(dateFilter.value!!) }

    fun onPickTypeFilter() = onViewReady { showTypeFilter(typeFilter.value!!) }

    fun setTypeFilter(typeFilter: CarCostsTypeFilter) {
        this.typeFilter.onNext(typeFilter)
    }

    fun reload() {
        refresh()
        // The flag is set only after refresh has already started the forced load.
        reloadRequested = true
    }

    fun refresh() {
        onViewReady { showRefreshing(true) }
        loadItems(true)
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)
        carId = arguments.getInt("car_id")
        if (arguments.containsKey("date_filter")) {
            // These keys exist when restoring state written by onSave. A present key holding a
            // null value throws here.
            dateFilter.onNext(arguments.getParcelable<CarCostsDateFilter>("date_filter")!!)
        }
        if (arguments.containsKey("type_filter")) {
            typeFilter.onNext(arguments.getParcelable<CarCostsTypeFilter>("type_filter")!!)
        }
        // combineLatest waits until the list state and both database streams have each emitted
        // once, then re-renders on any change to any of them.
        add(
            Observables
                .combineLatest(
                    listState,
                    costTypeDao.observeCostTypes().toObservable().map {
                        // Room entities are mapped to domain types before they reach the view.
                        it.map { it.toCostType() }
                    },
                    costTypeCategoryDao.observeCostTypeCategories().toObservable().map {
                        it.map { it.toCostCategory() }
                    }
                ) { state, types, categories -> state to CostTypesTranslations(types, categories) }
                .pairWithView()
                .subscribeOnIO()
                .observeOnMainThread()
                .subscribe { (view, pair) ->
                    val (listState, translations) = pair
                    // The wrapper may hold no view, so each call is skipped when the view is
                    // absent.
                    view.view?.showCosts(listState.list, translations)
                    view.view?.showLoading(listState.loading)
                    view.view?.showRefreshing(false)
                }
        )
        // Both filter subjects have defaults, so this emits once on subscription and its refresh
        // performs the first load. Each later setDateFilter or setTypeFilter call reloads the list
        // again.
        add(
            Observable
                .combineLatest(
                    dateFilter,
                    typeFilter,
                    // Every filter change reloads the list
                    BiFunction { date: CarCostsDateFilter, type: CarCostsTypeFilter ->
                        refresh()
                        date to type
                    }
                )
                .pairWithView()
                .observeOnMainThread()
                .subscribe { (view, pair) ->
                    val (dateFilter, typeFilter) = pair
                    // A type filter counts as active when either id is set. For example, type 3
                    // with a null category gives true, while both ids null gives false.
                    view.view?.showFilters(dateFilter, typeFilter?.type != null || typeFilter?.category != null)
                }
        )
    }

    override fun onCreate(savedState: Bundle?) {
        // Injection must come before super.onCreate so the lateinit dependencies are set before
        // the base-class setup runs.
        App.appComponent.injectCarCostsList(this)
        super.onCreate(savedState)
    }

    override fun onSave(state: Bundle) {
        super.onSave(state)
        state.run {
            // These are the same keys that initWithBundle reads, so a recreated presenter gets
            // back its car and its filters.
            putInt("car_id", carId)
            putParcelable("date_filter", dateFilter.value)
            putParcelable("type_filter", typeFilter.value)
        }
    }

    data class ListState(val list: List<CarCost>, val loading: Boolean)
    data class CostTypesTranslations(val types: List<CostType>, val categories: List<CostTypeCategory>)
}
