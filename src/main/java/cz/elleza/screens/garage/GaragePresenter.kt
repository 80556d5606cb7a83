/*
 * Keeps the garage screen's local data in step with the server and feeds the user's car list to
 * the view. onCreate starts four independent requests for code lists, cars, alerts and valuation
 * status. Each one writes its result into Room DAOs, the car repository or the stored user entity,
 * and none hands data straight to the view. The view gets cars only through the repository stream
 * subscribed in initWithBundle, so a finished download reaches the screen by changing the
 * database. Failures are split into a no-internet message and generic network handling.
 */
package cz.elleza.screens.garage

import android.os.Bundle

import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.model.analytics.Analytics
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.db.dao.RoomAlertDao
import cz.elleza.model.db.dao.RoomCarKindDao
import cz.elleza.model.db.dao.RoomCarManufacturerDao
import cz.elleza.model.db.dao.RoomCarModelDao
import cz.elleza.model.db.dao.RoomCostCategoryDao
import cz.elleza.model.db.dao.RoomCostTypeDao
import cz.elleza.model.db.dao.RoomInsuranceCompanyDao
import cz.elleza.model.db.entities.DbCarListView
import cz.elleza.model.entity.CarKind
import cz.elleza.model.entity.CarManufacturer
import cz.elleza.model.entity.CarModel
import cz.elleza.model.entity.CostType
import cz.elleza.model.entity.CostTypeCategory
import cz.elleza.model.entity.InsuranceCompany
import cz.elleza.model.entity.toDbAlert
import cz.elleza.model.entity.toDbCarKind
import cz.elleza.model.entity.toDbCarManufacturer
import cz.elleza.model.entity.toDbCarModel
import cz.elleza.model.entity.toDbCostCategory
import cz.elleza.model.entity.toDbCostType
import cz.elleza.model.entity.toDbInsuranceCompany
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.model.repository.CarRepository
import cz.elleza.screens.base.BaseRxPresenter

import io.reactivex.Observable
import io.reactivex.functions.Function6

import javax.inject.Inject

class GaragePresenter : BaseRxPresenter<IGarageView>() {

    @Inject
    lateinit var apiInteractor: IApiInteractor
    @Inject
    lateinit var manufactDao: RoomCarManufacturerDao
    @Inject
    lateinit var modelDao: RoomCarModelDao
    @Inject
    lateinit var kindDao: RoomCarKindDao
    @Inject
    lateinit var carRepository: CarRepository
    @Inject
    lateinit var alertDao: RoomAlertDao
    @Inject
    lateinit var insuranceDao: RoomInsuranceCompanyDao
    @Inject
    lateinit var costTypeDao: RoomCostTypeDao
    @Inject
    lateinit var costTypeCategoryDao: RoomCostCategoryDao
    @Inject
    lateinit var analytics: Analytics

    /**
     * Set from each car-list emission in initWithBundle. Because it is lateinit, reading it before
     * the first emission throws UninitializedPropertyAccessException.
     */
    lateinit var cars: List<DbCarListView>

    init {
        // Injection runs in init, so every lateinit dependency is filled before initWithBundle or
        // onCreate can use it.
        App.appComponent.injectGarage(this)
    }

    fun downloadAlerts() {
        val user = spInteractor.userEntity
        // The alerts are written in doOnNext, before the switch to the main thread. The success
        // callback is empty because the new alerts reach the screen through the database. If the
        // stored user has no id, the !! throws before any request is made.
        add(apiInteractor.listAlerts(user.id!!)
            .subscribeOnIO()
            .doOnNext { alerts ->
                alertDao.replaceInBatch(alerts.map { it.toDbAlert(user.id) }, user.id!!)
            }
            .observeOnMainThread()
            .subscribe({}, {
                if (it is NoInternetException) {
                    showNoInternetError()
                } else {
                    handleNetworkError(it)
                }
            }))
    }

    fun downloadCars() {
        val user = spInteractor.userEntity
        // Works like downloadAlerts. The repository replaces this user's cars, and the view's
        // car-list stream then re-emits.
        add(apiInteractor.listCars(user.id!!)
            .subscribeOnIO()
            .doOnNext { carRepository.replaceEntities(it, user.id!!) }
            .observeOnMainThread()
            .subscribe({}, {
                if (it is NoInternetException) {
                    showNoInternetError()
                } else {
                    handleNetworkError(it)
                }
            }))
    }

    // Fetches all code lists from the API and stores them in the local database
    fun downloadEnumerators() {
        // zip waits for one emission from each of the six sources and passes them in argument
        // order to the combiner. If any source errors, zip fails and the combiner never runs, so
        // no table is replaced in that attempt.
        Observable.zip(
            apiInteractor.listManufacturers(),
            apiInteractor.listModels(),
            apiInteractor.listKinds(),
            apiInteractor.listInsuranceCompanies(),
            apiInteractor.listCostTypes(),
            apiInteractor.listCostTypeCategories(),
            Function6<List<CarManufacturer>,
                    List<CarModel>,
                    List<CarKind>,
                    List<InsuranceCompany>,
                    List<CostType>,
                    List<CostTypeCategory>,
                    Unit>
            { manufacturers, models, kinds, insuranceCompanies, costTypes, costTypeCategories ->
                manufactDao.replaceAll(manufacturers.mapNotNull { it.toDbCarManufacturer() })
                // mapNotNull drops any item whose conversion returns null, so the manufacturer,
                // model and kind tables keep only converted entries.
                modelDao.replaceAll(models.mapNotNull { it.toDbCarModel() })
                kindDao.replaceAll(kinds.mapNotNull { it.toDbCarKind() })
                // These three lists use map instead of mapNotNull, so every fetched item is
                // stored.
                insuranceDao.replaceAll(insuranceCompanies.map { it.toDbInsuranceCompany() })
                costTypeDao.replaceAll(costTypes.map { it.toDbCostType() })
                costTypeCategoryDao.replaceAll(costTypeCategories.map { it.toDbCostCategory() })
            })
            .subscribeOnIO()
            .subscribe({}, {
                if (it is NoInternetException) {
                    showNoInternetError()
                } else {
                    handleNetworkError(it)
                }
            })
    }

    // Stores in the user entity whether garage valuations are still available
    fun getValuationStatus() {
        add(apiInteractor.getValuationStatus()
            .subscribeOnIO()
            .observeOnMainThread()
            .subscribe({
                // Valuation stays enabled only while used is below max. For example, max 3 and
                // used 2 gives true, and max 3 and used 3 gives false.
                if (it.maxValuationGarage > it.usedValuationGarage) {
                    spInteractor.putUserEntity(spInteractor.userEntity.copy(garageValuationEnabled = true))
                } else {
                    spInteractor.putUserEntity(spInteractor.userEntity.copy(garageValuationEnabled = false))
                }
            }, {
                // Errors are only printed, so the stored flag keeps its previous value.
                it.printStackTrace()
            }))
    }

    fun onAddCarClicked() {
        val user = spInteractor.userEntity
        // take(1) reads the current count once and completes, so later changes to the count do not
        // fire the click action again.
        carRepository.observeCarCount(user.id!!)
            .take(1)
            .subscribeOnIO()
            .observeOnMainThread()
            .subscribe {
                onViewReady(onNext = GaragePresenterOnAddCarClickedClosure1x1(it))
            }
    }

    fun onCarClick(car: DbCarListView) {
        onViewReady(onNext = GaragePresenterOnCarClickClosure(car))
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)

        val user = spInteractor.userEntity
        // Each emitted list is paired with the current view holder. When no view is attached, the
        // list still updates the cars field but nothing is shown.
        add(carRepository.observeCarList(user.id!!)
            .pairWithView()
            .subscribeOnIO()
            .doOnNext { cars = it.second }
            .observeOnMainThread()
            .subscribe({ (viewOptional, cars) ->
                viewOptional.view?.showCars(cars)
            }, { it.printStackTrace() }))
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // These calls only start subscriptions. They run concurrently, so they can finish in any
        // order.
        downloadEnumerators()
        downloadCars()
        downloadAlerts()
        getValuationStatus()
    }
}
