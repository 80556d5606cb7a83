/*
 * Presenter for a VIN entry screen. It copies the typed VIN from the view and, on confirm, looks
 * up car info for the normalised code. If a car detail came in the bundle, it merges that car's
 * stored fields with the fetched data, sends a VIN update, saves the result locally and finishes.
 * Otherwise it hands the fetched car to the view. initWithBundle should run before onTakeView,
 * because the submit button's state is read from carDetail when the view attaches.
 */
package cz.elleza.screens.newcar

import android.app.Application
import android.os.Bundle

import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.model.analytics.Analytics
import cz.elleza.model.api.errorresponse.NewCarVinError
import cz.elleza.model.api.request.UpdateVinDataRequest
import cz.elleza.model.db.entities.DbCarDetail
import cz.elleza.model.entity.CarApiEntity
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.model.repository.CarRepository
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.utils.isNullOrEmpty

import java.util.Locale

import javax.inject.Inject

class NewCarVinPresenter : BaseRxPresenter<INewCarVinView>() {

    @Inject
    lateinit var apiInteractor: IApiInteractor

    @Inject
    lateinit var carRepository: CarRepository

    @Inject
    lateinit var application: Application

    @Inject
    lateinit var analytics: Analytics

    /**
     * Set only from the bundle's "car" entry; when non-null, confirming updates this car's VIN
     * instead of showing the fetched car.
     */
    var carDetail: DbCarDetail? = null
        private set

    /**
     * Raw text as typed, kept current by the vinChanges stream.
     */
    var vin: String = ""

    // Letter O is read as digit 0 and the code is upper-cased before the lookup
    private val vinCode: String
        get() = vin.replace('O', '0').uppercase(Locale.getDefault())

    init {
        // Injection runs at construction so the lateinit fields are ready before any view or
        // bundle call.
        App.appComponent.injectNewCarVin(this)
    }

    fun addCarByHand() {
        analytics.trackAddCarByHand()
        onViewReady { it.showCar(null) }
    }

    /**
     * Shows the server's VIN message only when the parsed error carries a non-empty vin field; any
     * other failure just hides progress.
     */
    internal fun handleError(throwable: Throwable) {
        val error = handleNetworkError(throwable, NewCarVinError::class.java)
        when {
            error?.message != null && !error.message?.vin.isNullOrEmpty() -> {
                onViewReady { it.hideProgress(); it.showError(getErrorText(error.message!!.vin)!!) }
                return
            }
        }
        onViewReady { it.hideProgress() }
    }

    fun onConfirmationButtonClicked() {
        onViewReady { it.showProgress() }
        // Only an upper-case 'O' becomes zero, and that happens before upper-casing: "vOf" is sent
        // as "V0F", but "vof" is sent as "VOF".
        apiInteractor.getCarInfo(vinCode)
                .subscribeOnIO()
                .observeOnMainThread()
                .subscribe(
                        {
                            onViewReady { thisView ->
                                if (carDetail != null) {
                                    // In update mode the fetched car only fills fields missing
                                    // from carDetail; on success the screen closes.
                                    updateCarWithVin(it, {
                                        onViewReady { view -> view.hideProgress(); finish() }
                                    })
                                } else {
                                    thisView.hideProgress(); thisView.showCar(it)
                                }
                            }
                        },
                        { handleError(it) }
                )
    }

    override fun onTakeView(view: INewCarVinView) {
        super.onTakeView(view)

        view.setSubmitActive(carDetail != null)

        // Only stores the text; the lookup reads it later on confirm, and bindToView ends both
        // subscriptions with the view.
        view.vinChanges()
                .doOnNext { vin = it }
                .compose(bindToView())
                .subscribe { }

        view.confirmClicks()
                .compose(bindToView())
                .subscribe { onConfirmationButtonClicked() }
    }

    internal fun updateCarWithVin(carEntity: CarApiEntity, success: ((CarApiEntity) -> Unit)) {
        val user = spInteractor.userEntity
        // Each field prefers the stored car's value and falls back to the fetched entity. The
        // result is null without carDetail, but this method is only called when carDetail is set.
        val newVin = carDetail?.let {
            UpdateVinDataRequest(
                    vin = vinCode,
                    carManufacturer = it.car.carManufacturerId ?: carEntity.carManufacturer,
                    carModel = it.car.carModelId ?: carEntity.carModel,
                    carKind = it.car.carKindId ?: carEntity.carKind,
                    carBodyStyle = it.carTechDetail?.carBodyStyle ?: carEntity.carBodyStyle,
                    carType = it.car.carType ?: carEntity.carType,
                    fuel = it.carTechDetail?.fuel ?: carEntity.fuel,
                    power = it.carTechDetail?.power ?: carEntity.power,
                    seats = it.carTechDetail?.seats ?: carEntity.seats,
                    registeredAt = it.car.registeredAt ?: carEntity.registeredAt,
                    engineDisplacement = it.carTechDetail?.engineDisplacement ?: carEntity.engineDisplacement,
                    manufacturedAt = it.car.manufacturedAt ?: carEntity.manufacturedAt
            )
        }

        // replaceEntity runs on the IO thread, before the updated car reaches the success callback
        // on the main thread.
        apiInteractor.updateCarVin(vinCode, user.id!!, carDetail?.car!!.id, newVin!!)
                .doOnNext { carRepository.replaceEntity(it, user.id) }
                .subscribeOnIO()
                .observeOnMainThread()
                .subscribe(
                        success,
                        { handleError(it) }
                )
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)
        // Without a "car" key, carDetail keeps its current value.
        if (arguments.containsKey("car")) carDetail = arguments.getParcelable("car")
    }

    companion object {
        private val TAG = NewCarVinPresenter::class.java.name
    }
}
