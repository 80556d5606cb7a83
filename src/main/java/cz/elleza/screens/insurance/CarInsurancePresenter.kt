/*
 * Loads one car's insurance for the current user and pushes it to the view through a
 * BehaviorSubject. Insurance companies come from the Room table, or from the API when that table
 * is empty, and are kept in a field so the insurance response can be turned into a CarInsurance.
 * initWithBundle must run before onTakeView, because it sets carId, creates the subject and starts
 * loading. onTakeView then subscribes the view to the subject and to its start, find and details
 * events.
 */
package cz.elleza.screens.insurance

import android.os.Bundle
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.model.analytics.Analytics
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.db.dao.RoomInsuranceCompanyDao
import cz.elleza.model.db.entities.DbCar
import cz.elleza.model.db.entities.toInsuranceCompany
import cz.elleza.model.entity.CarInsurance
import cz.elleza.model.entity.InsuranceCompany
import cz.elleza.model.entity.toDbInsuranceCompany
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.screens.base.BaseRxPresenter
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import retrofit2.HttpException
import javax.inject.Inject

class CarInsurancePresenter : BaseRxPresenter<ICarInsuranceView>() {

    @Inject lateinit var apiInteractor: IApiInteractor
    @Inject lateinit var insuranceDao: RoomInsuranceCompanyDao
    @Inject lateinit var analytics: Analytics

    init {
        App.appComponent.injectCarInsurance(this)
    }

    var carId: Int = 0

    lateinit var insuranceSub: BehaviorSubject<CarInsurance>
    var car: DbCar? = null
    var insuranceCompanies: List<InsuranceCompany>? = null

    fun loadData() {
        val user = spInteractor.getUserEntity()

        onViewReady { view -> view.showProgress() }

        add(insuranceDao.observeInsuranceCompanies()
                .toObservable()
                .flatMap { insurances ->
                    // Fetch the companies from the API and cache them when the local table is empty
                    if (insurances.isEmpty()) {
                        // The API list is written to the table before the stream moves on, so a
                        // later load finds rows and takes the else branch with no network call.
                        apiInteractor.listInsuranceCompanies().doOnNext {
                            insuranceDao.replaceAll(it.map { it.toDbInsuranceCompany() })
                        }
                    } else {
                        Observable.just(insurances.map { it.toInsuranceCompany() })
                    }
                }
                .doOnNext { insuranceCompanies = it }
                .flatMap {
                    // A null user id throws here, and the error handler then only hides the
                    // progress indicator.
                    apiInteractor.getCarInsurance(user.id!!, carId)
                }
                .subscribeOnIO()
                .observeOnMainThread()
                .subscribe({ insurance ->
                    insuranceSub.onNext(CarInsurance.fromApiEntity(insurance, insuranceCompanies))
                    onViewReady { view -> view.hideProgress() }
                }, { e ->
                    onViewReady { view -> view.hideProgress() }
                    // Progress is hidden for every error, but only HTTP and no-internet errors are
                    // shown to the user; any other error is dropped silently.
                    if (e is HttpException) {
                        handleNetworkError(e)
                    } else if (e is NoInternetException) {
                        showNoInternetError()
                    }
                }))
    }

    override fun onTakeView(view: ICarInsuranceView) {
        super.onTakeView(view)

        // The BehaviorSubject replays its latest value, so a newly taken view gets the last loaded
        // insurance (or the empty default) without a new request.
        add(pairWithView(insuranceSub).observeOnMainThread().subscribe { pair ->
            pair.first.view?.showInsurance(pair.second)
        })

        view.onStartEvents()
                .compose(bindToView())
                .subscribe({
                    onViewReady { v -> v.showCarDetails(carId) }
                })

        view.onFindEvents()
                .compose(bindToView())
                .doOnNext {
                    onViewReady { v ->
                        analytics.trackFindInsurance()
                        // The safe call passes null to the view when car is not set.
                        v.showRegistrationPlate(car?.vehicleRegistrationPlate)
                    }
                }
                .subscribe()

        view.onDetailsEvents()
                .compose(bindToView())
                .subscribe { onViewReady { v -> v.showInsuranceDetails(carId) } }

    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)
        // Bundle.getInt gives 0 when "car_id" is missing.
        carId = arguments.getInt("car_id")

        // The subject must exist before loadData and onTakeView, which both use this lateinit
        // property.
        insuranceSub = BehaviorSubject.createDefault(CarInsurance())

        loadData()
    }

    override fun onSave(state: Bundle?) {
        super.onSave(state)
        // This uses the same key that initWithBundle reads.
        state?.putInt("car_id", carId)
    }

    companion object {
        val TAG: String = CarInsurancePresenter::class.java.name
    }
}
