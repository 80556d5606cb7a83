/*
 * Runs a car's cost dashboard: it builds a fixed set of stats pages (all costs plus four cost
 * types), fills them from a stored summary and then from the API on demand, and pushes pages, the
 * date filter and the average consumption to the view through BehaviorSubjects. initWithBundle
 * must run first. It sets carId, waits for cost types in the database (downloading them while the
 * table is empty), then builds the pages and loads cached stats. The pager adapter calls
 * loadCostStats for the pages it needs, and a filter change clears every page's stats so later
 * calls reload them.
 */
package cz.elleza.screens.costs.dashboard

import android.content.Context
import android.os.Bundle

import com.hadisatrio.optional.Optional

import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.R
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.db.dao.RoomCarCostDao
import cz.elleza.model.db.dao.RoomCostCategoryDao
import cz.elleza.model.db.dao.RoomCostTypeDao
import cz.elleza.model.db.entities.DbCostType
import cz.elleza.model.db.entities.toCostStats
import cz.elleza.model.entity.CarAverageConsumption
import cz.elleza.model.entity.CarCostStats
import cz.elleza.model.entity.CarCostsDateFilter
import cz.elleza.model.entity.CostType
import cz.elleza.model.entity.CostTypeCategory
import cz.elleza.model.entity.toDbCostCategory
import cz.elleza.model.entity.toDbCostType
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.utils.optFirstFromObservable

import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import org.jetbrains.anko.bundleOf

class CarCostsDashboardPresenter : BaseRxPresenter<ICarCostsDashboardView>(), CostStatsPagerAdapter.CostStatsLoadListener {

    @Inject
    lateinit var apiInteractor: IApiInteractor

    @Inject
    lateinit var costStatsDao: RoomCarCostDao

    @Inject
    lateinit var costTypeDao: RoomCostTypeDao

    @Inject
    lateinit var costTypeCategoryDao: RoomCostCategoryDao

    @Inject
    lateinit var context: Context

    /**
     * Empty until setupCostTypes fills it, so before then loadCostStats finds no typed page and
     * loads nothing except the all-costs stats.
     */
    private val screensSubject = BehaviorSubject.createDefault<List<CostStatsScreen>>(emptyList())

    /**
     * Pairs average consumption with its currency; the currency is null until stats arrive.
     */
    private val averageConsumptionSubject = BehaviorSubject.createDefault<Pair<CarAverageConsumption, String?>>(CarAverageConsumption() to null)

    private var cachedStats : CarCostStats? = null

    private val dateFilterSubject = BehaviorSubject.createDefault<CarCostsDateFilter>(CarCostsDateFilter.NoFilter)

    /**
     * Stays -1 until initWithBundle reads the arguments.
     */
    private var carId = -1

    /**
     * Type ids with a request in flight; null stands for the all-costs page.
     */
    private val loadingTypeIds = mutableSetOf<String?>()

    /**
     * True while the all-costs stats need a reload; this lets the null page load even before its
     * screen exists or after cached stats filled it.
     */
    private var fullLoadPending = true

    init {
        // Injection runs in init so every @Inject field is set before any other method touches it.
        App.appComponent.injectCarCostsDashboard(this)
    }

    private fun downloadCostsEnums() {
        val costTypes = apiInteractor.listCostTypes()
        val categoryList = apiInteractor.listCostTypeCategories()

        // zip waits for both lists, then replaces both tables; writing the types makes
        // observeCostTypes emit a non-empty list, which lets initWithBundle continue.
        val requests = Observables.zip(costTypes, categoryList) { types, categories ->
            costTypeDao.replaceAll(types.map(CostType::toDbCostType))
            costTypeCategoryDao.replaceAll(categories.map(CostTypeCategory::toDbCostCategory))
        }

        add(requests.subscribeOnIO().observeOnMainThread().subscribe({
            // no-op
        }, this::handleError))
    }

    /**
     * For example, page "fueling" with null stats and no running request gets its id added to
     * loadingTypeIds and a request sent; a second call while that request runs is skipped, and so
     * is a call after stats arrive.
     */
    override fun loadCostStats(costTypeId: String?) {
        val screen = screensSubject.value?.find { it.typeId == costTypeId }
        val dateFilter = dateFilterSubject.value

        // Load only when no request for this type is running and the screen has no stats yet,
        // or when the overall stats are waiting for a reload
        if (costTypeId !in loadingTypeIds && ((screen != null && screen.costStats == null) || (costTypeId == null && fullLoadPending)))  {
            loadingTypeIds.add(costTypeId)
            if (costTypeId == null) fullLoadPending = false
            // The filter is formatted for the API with null parts dropped; a null filter sends
            // null.
            add(apiInteractor.getCostStats(carId, costTypeId, dateFilter?.formatForApi()?.filterNotNull()?.toTypedArray()).subscribeOnIO().observeOnMainThread().subscribe({
                // The captured filter is compared with the current one, so results that arrive
                // after the user switched filters are discarded.
                if (dateFilter == dateFilterSubject.value) {
                    updateStats(costTypeId, it)
                    if (costTypeId == null) averageConsumptionSubject.onNext(it.avgConsumption to it.currency)
                }
            }, {
                // Clearing the id and restoring fullLoadPending lets a later call retry.
                loadingTypeIds.remove(costTypeId)
                if (costTypeId == null) fullLoadPending = true
                handleError(it)
            }, {
                loadingTypeIds.remove(costTypeId)
            }))
        }
    }

    /**
     * A missing connection gets its own message; every other error goes to the generic network
     * handler.
     */
    private fun handleError(error: Throwable) {
        when(error) {
            is NoInternetException -> showNoInternetError()
            else -> handleNetworkError(error)
        }
    }

    /**
     * Falls back to the id itself, e.g. "income" is shown as "income" when no stored type matches.
     */
    fun List<DbCostType>.findCostTypeName(typeId: String) = find { it.id == typeId }?.typeName ?:  typeId

    /**
     * Synchronized because setupCostTypes calls this from an IO subscriber while stats updates
     * come on the main thread; the value is non-null since the subject has a default.
     */
    @Synchronized fun updateScreens(update : (List<CostStatsScreen>) -> List<CostStatsScreen>) {
        val screens = screensSubject.value!!
        screensSubject.onNext(update(screens))
    }

    /**
     * Only the page whose typeId matches gets the stats; null matches the all-costs page.
     */
    private fun updateStats(costTypeId: String?, stats: CarCostStats) {
        updateScreens {
            it.map {
                if (it.typeId == costTypeId) {
                    it.copy(costStats = stats)
                } else {
                    it
                }
            }
        }
    }

    fun loadCachedStats() {
        // Takes the first stored all-costs summary for carId and wraps the converted stats in an
        // Optional, which is empty when nothing is stored.
        add(costStatsDao.observeCostStats(carId, null).toObservable().optFirstFromObservable().map {
            Optional.ofNullable(it.orNull()?.toCostStats())
        }.subscribeOnIO().observeOnMainThread().subscribe {
            val data = it.orNull()
            cachedStats = data
            // The stored summary is unfiltered, so it is shown only while no date filter applies.
            if (dateFilterSubject.value == CarCostsDateFilter.NoFilter && data != null) {
                updateStats(null, data)
                averageConsumptionSubject.onNext(data.avgConsumption to data.currency)
            }
        })
    }

    fun onAddCost() {
        onViewReady {
            openCarEdit(carId)
        }
    }

    override fun initWithBundle(arguments: Bundle) {
        // getInt gives 0 when the key is missing.
        carId = arguments.getInt(BUNDLE_ARG_CAR_ID_KEY)

        // Every empty emission starts a download; take(1) builds the pages once, so later type
        // changes do not rebuild them.
        add(costTypeDao.observeCostTypes().toObservable()
            .doOnNext {
                if (it.isEmpty()) {
                    downloadCostsEnums()
                }
            }.filter { it.isNotEmpty() }.take(1).subscribeOnIO().subscribe {
                setupCostTypes(it)
            })

        add(dateFilterSubject.pairWithView().subscribeOnIO().observeOnMainThread().subscribe { (optionalView, dateFilter) ->
            optionalView.view?.setDateFilter(dateFilter)
        })

        add(screensSubject.pairWithView().subscribeOnIO().observeOnMainThread().subscribe { (optionalView, screens) ->
            optionalView.view?.showCostStats(screens)
        })

        add(averageConsumptionSubject.pairWithView().subscribeOnIO().observeOnMainThread().subscribe { (optionalView, consumption) ->
            optionalView.view?.showAverageConsumption(consumption.first, consumption.second)
        })
    }

    /**
     * The filter is emitted before the pages are cleared, so loads triggered by the cleared pages
     * use the new filter.
     */
    fun setDateFilter(dateFilter: CarCostsDateFilter) {
        dateFilterSubject.onNext(dateFilter)
        refreshScreens()
    }

    /**
     * Clearing costStats on every page reopens the page condition in loadCostStats, and
     * fullLoadPending reopens it for all costs.
     */
    fun refreshScreens() {
        fullLoadPending = true
        updateScreens { screens ->
            screens.map { it.copy(costStats = null) }
        }
    }

    fun onPickDateFilter() {
        onViewReady {
            showCurrentFilter(dateFilterSubject.value)
        }
    }

    fun onShowCostsList() {
        onViewReady {
            openCarDetail(carId)
        }
    }

    /**
     * Page order is fixed with all costs first; every page starts without stats.
     */
    private fun setupCostTypes(costTypes: List<DbCostType>) {
        val screens = listOf<CostStatsScreen>(
                CostStatsScreen(
                        typeId = null,
                        costTypeName = context.getString(R.string.cost_type_all),
                        costStats = null,
                        pagerItemName = R.string.cost_stats_title_all_costs
                ),
                CostStatsScreen(
                        typeId = "fueling",
                        costTypeName = costTypes.findCostTypeName("fueling"),
                        costStats = null,
                        pagerItemName = R.string.cost_stats_title_fuel_costs
                ),
                CostStatsScreen(
                        typeId = "service",
                        costTypeName = costTypes.findCostTypeName("service"),
                        costStats = null,
                        pagerItemName = R.string.cost_stats_title_service_costs
                ),
                CostStatsScreen(
                        typeId = "expense",
                        costTypeName = costTypes.findCostTypeName("expense"),
                        costStats = null,
                        pagerItemName = R.string.cost_stats_title_expenses
                ),
                CostStatsScreen(
                        typeId = "income",
                        costTypeName = costTypes.findCostTypeName("income"),
                        costStats = null,
                        pagerItemName = R.string.cost_stats_title_income
                )
        )

        updateScreens {
           screens
        }

        // Runs after the pages exist so updateStats has an all-costs page to fill.
        loadCachedStats()
    }

    companion object {
        const val BUNDLE_ARG_CAR_ID_KEY = "car_id_key"

        /**
         * Builds the bundle that initWithBundle reads the car id from.
         */
        fun createArguments(carId: Int) : Bundle {
            return bundleOf(
                    BUNDLE_ARG_CAR_ID_KEY to carId
            )
        }
    }
}
