/*
 * Drives the cost detail screen: the cost id from the arguments is fetched through the API
 * interactor and pushed into a BehaviorSubject. Each cost there is switch-mapped to its car, cost
 * type and optional category from local DAOs and combined into a CostDetail for the view. Progress
 * shows when the fetch starts and hides on success or on error in either stream.
 */
package cz.elleza.screens.costs.detail

import android.os.Bundle

import com.hadisatrio.optional.Optional

import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.db.dao.RoomCostCategoryDao
import cz.elleza.model.db.dao.RoomCostTypeDao
import cz.elleza.model.db.entities.DbCarListView
import cz.elleza.model.db.entities.DbCostCategory
import cz.elleza.model.db.entities.DbCostType
import cz.elleza.model.db.entities.toCostCategory
import cz.elleza.model.db.entities.toCostType
import cz.elleza.model.entity.CarCost
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.model.repository.CarRepository
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.utils.firstFromObservable
import cz.elleza.utils.optFirstFromObservable
import cz.elleza.utils.putOptionalInt

import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import org.jetbrains.anko.bundleOf

class CarCostsDetailPresenter : BaseRxPresenter<ICarCostsDetailView>() {

    companion object {
        private const val EXTRA_COST_ID = "cost_id"

        fun createArguments(costId: Int): Bundle = bundleOf(EXTRA_COST_ID to costId)
    }

    @Inject
    lateinit var apiInteractor: IApiInteractor

    @Inject
    lateinit var carsDao: CarRepository

    @Inject
    lateinit var costTypeDao: RoomCostTypeDao

    @Inject
    lateinit var costCategoryDao: RoomCostCategoryDao

    private var costId: Int = 0
    /**
     * Holds the latest fetched cost; as a BehaviorSubject it replays that cost, so the detail
     * stream built after loadCost still receives a cost that arrived earlier.
     */
    private val costSubject: BehaviorSubject<CarCost> = BehaviorSubject.create()

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        App.appComponent.injectCarCostsDetail(this)
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)

        costId = arguments.getInt(EXTRA_COST_ID)

        loadCost()

        // switchMap drops the lookups of a previous cost when a new one arrives, so calling
        // loadCost again replaces the shown detail instead of mixing two costs.
        val costDetailObservable = costSubject.switchMap { cost ->
            val carObservable = cost.carId?.let { carsDao.observeFromList(it) }
                    ?: Observable.just(Optional.absent())
            // A cost without a type is looked up as the "expense" type; unlike car and category,
            // the type is required.
            val costTypeObservable = costTypeDao.observeCostType(cost.type
                    ?: "expense")
                    .toObservable()
                    .firstFromObservable()

            val costCategoryObservable = when {
                cost.costCategory != null -> costCategoryDao.observeCostTypeCategory(cost.costCategory)
                        .toObservable()
                        .optFirstFromObservable()
                else -> Observable.just(Optional.absent())
            }

            // combineLatest waits for one value from every source, so a missing car or category is
            // fed as an immediate Optional.absent() rather than an empty stream.
            Observable.combineLatest(
                    carObservable,
                    costTypeObservable,
                    costCategoryObservable,
                    Function3<Optional<DbCarListView>, DbCostType, Optional<DbCostCategory>, CostDetail> { car, costType, costCategory ->
                        CostDetail(cost, car.orNull(), costType.toCostType(), costCategory.orNull()?.toCostCategory())
                    }
            )
        }

        add(pairWithView(costDetailObservable)
                .observeOnMainThread()
                .subscribe(
                        { (optionalView, detail) ->
                            optionalView.view?.hideProgress()
                            optionalView.view?.showCostDetail(detail)
                        },
                        { t: Throwable ->
                            onViewReady {
                                hideProgress()
                            }

                            // Errors here go straight to handleNetworkError, without the
                            // no-internet branch used in loadCost.
                            handleNetworkError<Unit>(t)
                        }
                ))
    }

    override fun onSave(state: Bundle) {
        super.onSave(state)

        state.putOptionalInt(EXTRA_COST_ID, costId)
    }

    /**
     * Fetches the cost and publishes it to costSubject; take(1) ends the request after its first
     * emission.
     */
    fun loadCost() {
        add(apiInteractor
                .getCarCost(costId)
                .take(1)
                .doOnSubscribe {
                    // Runs on each subscription, so progress appears for every load, reloads
                    // included.
                    onViewReady {
                        showProgress()
                    }
                }
                .subscribeOnIO()
                .observeOnMainThread()
                .subscribe(
                        costSubject::onNext
                ) { t: Throwable ->
                    onViewReady {
                        hideProgress()
                    }

                    // A missing connection gets its own message; every other failure goes to the
                    // generic handler.
                    when (t) {
                        is NoInternetException -> showNoInternetError()
                        else -> handleNetworkError(t)
                    }
                })
    }

    fun onEditCost() {
        onViewReady {
            openEditor(costId)
        }
    }
}
