/*
 * Loads a car's stored detail, manufacturer and model from local tables, then fetches a valuation
 * from the API and shows it. A changed price is written back to the repository. One reactive chain
 * is built per initWithBundle call. Each doOnNext fills a presenter field that later steps and the
 * view callback read, so the steps must stay in order. Failures go to handleValuationError, which
 * maps HTTP 403 error codes either to a message or to disabling valuation on the server.
 */
package cz.elleza.screens.valuation

import android.os.Bundle

import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.model.api.errorresponse.CommonError
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.api.request.UpdateCarRequest
import cz.elleza.model.db.dao.RoomCarManufacturerDao
import cz.elleza.model.db.dao.RoomCarModelDao
import cz.elleza.model.db.entities.DbCarDetail
import cz.elleza.model.db.entities.toCarManufacturer
import cz.elleza.model.db.entities.toCarModel
import cz.elleza.model.entity.CarManufacturer
import cz.elleza.model.entity.CarModel
import cz.elleza.model.entity.ValuationErrorCarDetails
import cz.elleza.model.entity.VinAttributes
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.model.repository.CarRepository
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.utils.optFirstFromObservable

import javax.inject.Inject

import retrofit2.HttpException

class MyCarValuationPresenter : BaseRxPresenter<IMyCarValuationView>() {

    companion object {
        val className: String = MyCarValuationPresenter::class.java.name
    }

    @Inject
    lateinit var carRepository: CarRepository
    @Inject
    lateinit var manufacturerDao: RoomCarManufacturerDao
    @Inject
    lateinit var modelDao: RoomCarModelDao
    @Inject
    lateinit var apiInteractor: IApiInteractor

    /**
     * Read from the "car_id" argument and written back under the same key in onSave, so the id
     * survives state restoration.
     */
    var carId: Int = 0
        private set
    var carDetail: DbCarDetail? = null
    var manufacturer: CarManufacturer? = null
    var model: CarModel? = null

    override fun onCreate(savedState: Bundle?) {
        App.appComponent.injectMyCarValuation(this)
        super.onCreate(savedState)
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)
        // Bundle.getInt returns 0 when the key is absent, so a missing argument yields car id 0.
        carId = arguments.getInt("car_id")

        // Without a logged-in user id, nothing is loaded and no progress indicator is shown.
        val userId = spInteractor.getUserEntity().id ?: return

        onViewReady { it.showProgress() }

        // Each flatMap reads carDetail set by the first doOnNext, so the car's manufacturer id,
        // model id and ivaId must be non-null. A null id throws and ends in the error callback
        // instead of a valuation.
        val observable = carRepository.observeCarDetail(carId)
                .doOnNext { carDetail = it }
                .flatMap { manufacturerDao.observeCarManufacturer(carDetail!!.car.carManufacturerId!!).toObservable().optFirstFromObservable() }
                .doOnNext { manufacturer = it.get().toCarManufacturer() }
                .flatMap { modelDao.observeCarModel(carDetail!!.car.carModelId!!).toObservable().optFirstFromObservable() }
                .doOnNext { model = it.get().toCarModel() }
                .flatMap { apiInteractor.getCarValuation(userId, carId, carDetail!!.car.ivaId!!) }
                .doOnNext {
                    val detail = carDetail
                    // The price is written only when it differs. For example, a stored price of
                    // 100000 and a valuation of 95000 causes an insert with price 95000, while
                    // equal values skip the write.
                    if (detail != null && detail.car.price != it.value) {
                        carRepository.insert(detail.car.update(price = it.value))
                    }
                }

        // The chain subscribes on the IO scheduler and delivers on the main thread. The
        // subscription is registered through add so the presenter tracks it.
        add(subscribeDelivery(deliverLatestCache(observable.subscribeOnIO().observeOnMainThread()),
                { valuation ->
                    showValuation(carDetail!!, manufacturer, model, valuation!!)
                },
                {
                    handleValuationError(it)
                }
        ))
    }

    override fun onSave(state: Bundle?) {
        super.onSave(state)
        state?.putInt("car_id", carId)
    }

    private fun handleValuationError(e: Throwable) {
        // Progress is hidden before branching, so every error path starts with the indicator off.
        onViewReady { hideProgress() }
        if (e is HttpException) {
            // Only 403 responses are parsed as CommonError. Other status codes go to generic
            // network handling, and a 403 with a code other than 101 or 16 does nothing further.
            if (e.code() == 403) {
                val commonError = parseErrorBody(e.response(), CommonError::class.java)
                when (commonError.errorCode) {
                    101 -> onViewReady {
                        hideProgress()
                        showInfoMessage(commonError.message)
                    }
                    // Valuation refused: disable the car on the server and show the car details to the user
                    16 -> {
                        val userId = spInteractor.getUserEntity().id!!
                        // The VIN attributes are built from the cached carDetail, which the
                        // success path set before the valuation request failed.
                        val request = UpdateCarRequest(valuationState = "disabled", vinAttributes = VinAttributes(carDetail!!).toList())
                        val observable = apiInteractor.updateCar(userId, carId, request)
                                .doOnNext { carRepository.replaceEntity(it!!, userId) }

                        add(subscribeDelivery(deliverFirst(observable.subscribeOnIO().observeOnMainThread()),
                                { car ->
                                    hideProgress()
                                    // The VIN and tacho values shown come from the car returned by
                                    // the server, not from the local detail.
                                    showValuationError(ValuationErrorCarDetails(car.vin, car.tacho))
                                },
                                {
                                    hideProgress()
                                    handleNetworkError<Unit>(it)
                                }
                        ))
                    }
                }
            } else handleNetworkError(e)
        } else if (e is NoInternetException) {
            // A missing connection gets its own message rather than the generic network error
            // handling.
            showNoInternetError()
        } else {
            handleNetworkError(e)
        }
    }
}
