/*
 * Feeds the cost-type filter screen with the stored cost types and categories, together with the
 * filter chosen earlier. The filter comes in through the bundle built by createArguments.
 * initWithBundle reads it and onSave writes it back, so the same key carries it across both paths.
 * Both DAO streams are mapped to model lists and combined. Each combined emission reaches the view
 * along with the current filter. onFilterSelected only passes a user choice on to the view's
 * selectFilter once the view is ready.
 */
package cz.elleza.screens.costs.filter

import android.os.Bundle

import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.model.db.dao.RoomCostCategoryDao
import cz.elleza.model.db.dao.RoomCostTypeDao
import cz.elleza.model.db.entities.toCostCategory
import cz.elleza.model.db.entities.toCostType
import cz.elleza.model.entity.CarCostsTypeFilter
import cz.elleza.screens.base.BaseRxPresenter

import io.reactivex.rxkotlin.Observables

import javax.inject.Inject

class CostsTypeFilterPresenter : BaseRxPresenter<ICostsTypeFilterView>() {

    companion object {
        private const val KEY_CURRENT_FILTER = "current_filter"

        /**
         * A null filter yields an empty bundle, so initWithBundle later reads null and the view is
         * given no preselection.
         */
        fun createArguments(currentFilter: CarCostsTypeFilter?) = Bundle().apply {
            currentFilter?.let {
                putParcelable(KEY_CURRENT_FILTER, currentFilter)
            }
        }
    }

    /**
     * Both DAOs are filled by the injection in init, before any other method can run.
     */
    @Inject
    lateinit var costTypeDao: RoomCostTypeDao
    @Inject
    lateinit var costTypeCategoryDao: RoomCostCategoryDao

    private var currentFilter: CarCostsTypeFilter? = null

    init {
        App.appComponent.injectCostsTypeFilter(this)
    }

    fun onFilterSelected(filter: CarCostsTypeFilter?) {
        onViewReady { it.selectFilter(filter) }
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)
        currentFilter = arguments.getParcelable(KEY_CURRENT_FILTER)

        val typesObservable = costTypeDao.observeCostTypes().toObservable().map { it.map { it.toCostType() } }
        val categoriesObservable = costTypeCategoryDao.observeCostTypeCategories().toObservable().map { it.map { it.toCostCategory() } }
        // combineLatest emits nothing until both DAO streams have emitted once. After that it
        // emits on every change of either, always pairing the latest types with the latest
        // categories.
        val v = Observables.combineLatest(typesObservable, categoriesObservable)
                .pairWithView()
                .subscribeOnIO()
                .observeOnMainThread()

        v.subscribe({ (view, pair) ->
                    val (types, categories) = pair
                    view.view?.setCostTypesCategories(types, categories, currentFilter)
                }, {
                    // Failures from either DAO stream end up here.
                    handleNetworkError(it, Unit::class.java)
                })
                .apply { add(this) }
    }

    override fun onSave(state: Bundle) {
        super.onSave(state)
        // The key is written only for a non-null filter, and a missing key reads back as null, the
        // same as in createArguments.
        currentFilter?.let { state.putParcelable(KEY_CURRENT_FILTER, it) }
    }
}
