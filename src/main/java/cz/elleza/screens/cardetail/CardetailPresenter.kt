/*
 * Presenter for one car's detail screen, with the car chosen by the "car_id" argument. On taking a
 * view it streams the car detail and caches each new value. It then passes the detail through a
 * tech support lookup and combines the maker, the model and the current user into one overview,
 * which is re-rendered whenever any of them changes. Click handlers rely on the cached carDetail
 * and mostly do nothing until it has arrived. All view work goes through onViewReady, and network
 * calls are registered with add.
 */
package cz.elleza.screens.cardetail

import android.content.Context
import android.os.Bundle
import com.hadisatrio.optional.Optional
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.R
import cz.elleza.model.analytics.Analytics
import cz.elleza.model.api.errorresponse.CommonError
import cz.elleza.model.api.errorresponse.EditCarError
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.api.request.UpdateCarRequest
import cz.elleza.model.db.dao.RoomCarManufacturerDao
import cz.elleza.model.db.dao.RoomCarModelDao
import cz.elleza.model.db.dao.RoomTechSupportDao
import cz.elleza.model.db.entities.DbCarDetail
import cz.elleza.model.db.entities.DbCarManufacturer
import cz.elleza.model.db.entities.DbCarModel
import cz.elleza.model.db.entities.DbTechSupport
import cz.elleza.model.entity.CarApiEntity
import cz.elleza.model.entity.CarManufacturer
import cz.elleza.model.entity.CarModel
import cz.elleza.model.entity.UserEntity
import cz.elleza.model.entity.VinAttributes
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.model.repository.CarRepository
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.utils.optFirstFromObservable
import io.reactivex.Observable
import retrofit2.HttpException
import javax.inject.Inject

/**
 * The car hub: shows one car (`car_id`) with its maker, model and tech support, and leads to every
 * car feature. Also updates the odometer from a number dialog and starts the car's valuation.
 */
class CardetailPresenter : BaseRxPresenter<ICardetailView>() {

    /**
     * The detail section a click opens; onDetailTypeClicked hands it to
     * CardetailPresenterOnDetailClickClosure.
     */
    enum class DetailType {
        TECHNICAL, EQUIPMENT, SERVICES, ESSOX, INSURANCE, HOME_SERVICE, SUPPORT, DOCUMENTS, ALERTS, COSTS
    }

    companion object {
        /**
         * Request id of the odometer number dialog; onIntegerEntered acts only on answers that
         * carry this id.
         */
        const val REQUEST_TACHO = 10
    }

    @Inject lateinit var carRepository: CarRepository
    @Inject lateinit var modelDao: RoomCarModelDao
    @Inject lateinit var manufacturerDao: RoomCarManufacturerDao
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var apiInteractor: IApiInteractor
    @Inject lateinit var techSupportDao: RoomTechSupportDao
    @Inject lateinit var context: Context

    /**
     * Comes from the "car_id" argument and is saved back under the same key in onSave; it stays 0
     * when the key is missing, because getInt defaults to 0.
     */
    var carId: Int = 0
        private set
    /**
     * manufacturer and model are passed to showCarOverview on every emission of the combined
     * stream.
     */
    var manufacturer: CarManufacturer? = null
    var model: CarModel? = null
    /**
     * Newest detail from observeCarDetail; it is null until the first emission.
     */
    private var carDetail: DbCarDetail? = null
    /**
     * Changed only through setTechSupportVisible and read when the overview renders, so a change
     * appears only on the next emission.
     */
    private var techSupportVisible = false

    override fun onCreate(savedState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields are set first; reading one
        // before injection throws UninitializedPropertyAccessException.
        App.appComponent.injectCardetail(this)
        super.onCreate(savedState)
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)
        carId = arguments.getInt("car_id")
    }

    override fun onSave(state: Bundle) {
        super.onSave(state)
        state.putInt("car_id", carId)
    }

    override fun onTakeView(view: ICardetailView) {
        super.onTakeView(view)
        // The progress stays until the overview or the error branch renders; both go through
        // onViewReady, which hides it first.
        view.showProgress()
        // doOnNext caches each detail before the switchMaps, so click handlers see the newest one.
        // switchMap drops the previous inner streams when a new detail arrives, so later renders
        // come only from the newest detail. A missing maker or model id becomes "" for the lookup.
        // combineLatest waits until maker, model and user have each emitted once, then emits again
        // on any change, pairing the user with the current detail.
        add(carRepository.observeCarDetail(carId)
                .doOnNext { carDetail = it }
                .switchMap { detail -> observeTechSupport(detail).doOnNext(CardetailPresenterOnTakeViewClosure1x1(this)).map(CardetailPresenterOnTakeViewClosure1x2(detail)) }
                .switchMap { detail ->
                    Observable.combineLatest(
                            manufacturerDao.observeCarManufacturer(detail.car.carManufacturerId ?: "").toObservable().optFirstFromObservable()
                                    .doOnNext(CardetailPresenterOnTakeViewClosure3x1(this)),
                            modelDao.observeCarModel(detail.car.carModelId ?: "").toObservable().optFirstFromObservable()
                                    .doOnNext(CardetailPresenterOnTakeViewClosure3x2(this)),
                            spInteractor.userEntityObservable,
                            CardetailPresenterOnTakeViewInvokeInlinedCombineLatestClosure3x1<Optional<DbCarManufacturer>, Optional<DbCarModel>, UserEntity, UserEntity>())
                            .map { user -> detail to user }
                }
                .subscribeOnIO().observeOnMainThread()
                .compose(bindToView())
                .subscribe({ (detail, user) ->
                    onViewReady { showCarOverview(detail, manufacturer, model, techSupportVisible, user) }
                }, {
                    // An error ends this subscription, so the overview stops updating until
                    // onTakeView subscribes again.
                    it.printStackTrace()
                    onViewReady(CardetailPresenterOnTakeViewClosure5x1)
                }))
    }

    private fun observeTechSupport(detail: DbCarDetail): Observable<List<DbTechSupport>> {
        // A missing or non-numeric id, for example "abc", gives null; then no query runs and one
        // empty list is emitted.
        val manufacturerId = detail.car.carManufacturerId?.toIntOrNull()
        val kindId = detail.car.carKindId?.toIntOrNull()
        return if (manufacturerId == null || kindId == null) Observable.just(emptyList())
        else techSupportDao.observeTechSupport(manufacturerId, kindId).toObservable()
    }

    /** Runs [switchFragment] on the view once the progress is hidden: used before leaving the hub. */
    fun onViewReady(switchFragment: ICardetailView.(ICardetailView) -> Unit) = onViewReady(onNext = {
        hideProgress()
        switchFragment(this, it)
    })

    /**
     * Only stores the flag; nothing re-renders until the combined stream emits again.
     */
    fun setTechSupportVisible(visible: Boolean) {
        techSupportVisible = visible
    }

    fun currentCarDetail(): DbCarDetail? = carDetail

    fun currentCarId(): Int = carId

    fun openGallery() {
        // With no detail, or a detail without images, nothing is shown, not even an empty gallery.
        val images = carDetail?.images?.map { it.path }
        if (!images.isNullOrEmpty()) {
            onViewReady { showCarImages(images) }
        }
    }

    fun onEditClicked() = onViewReady { showCarRemoved(carId) }

    fun onDetailTypeClicked(type: DetailType) {
        // Clicks that come before the first detail are ignored.
        if (carDetail == null) return
        // The user entity is read at click time and handed to the closure along with the type.
        onViewReady(CardetailPresenterOnDetailClickClosure(type, this, spInteractor.userEntity))
    }

    /** Home service row: the saved home service's detail, or the service list when none is saved. */
    fun loadHomeService(user: UserEntity) {
        // Runs before the request starts; the request's outcome then picks one of the steps below.
        onViewReady(onNext = CardetailPresenterShowHomeServiceClosure)
        // user.id!! throws when the user has no id, before any request is made.
        add(apiInteractor.getCarHomeService(user.id!!, carId)
                .subscribeOnIO().observeOnMainThread()
                .subscribe({
                    onViewReady(onNext = CardetailPresenterShowHomeServiceClosure2x1(this, it))
                }, {
                    // Every error first runs this step, then one branch of the when. Branches are
                    // tried in order, so the 404 case has to stay ahead of the general
                    // handleNetworkError branch.
                    onViewReady(onNext = CardetailPresenterShowHomeServiceClosure3x1)
                    when {
                        it is HttpException && it.code() == 404 -> onViewReady(onNext = CardetailPresenterShowHomeServiceClosure3x2(this))
                        it is NoInternetException -> showNoInternetError()
                        else -> handleNetworkError(it)
                    }
                }))
    }

    /** A car with a reading opens the odometer history; one without asks for the first reading. */
    fun onTachoUpdateClick() {
        // Nothing happens until the detail has loaded.
        val detail = carDetail ?: return
        if (detail.car.tacho != null) {
            onViewReady { showCarDeleted(carId) }
        } else {
            // The dialog's answer comes back through onIntegerEntered with REQUEST_TACHO.
            onViewReady { displayNumberfieldDialog(REQUEST_TACHO, R.string.tacho_dialog_title, null) }
        }
    }

    fun onIntegerEntered(requestId: Int, number: Int?) {
        // Answers with any other request id are dropped.
        if (requestId == REQUEST_TACHO) updateCarTacho(number)
    }

    /** Sends a new odometer reading; an empty one or one below the stored reading asks again. */
    fun updateCarTacho(tacho: Int?) {
        val detail = carDetail ?: return
        // With a stored reading of 12000, entering 11999 or nothing is rejected and 12000 or more
        // goes on. A car with no stored reading is compared against 0, so any non-negative number
        // passes.
        if (tacho == null || tacho < (detail.car.tacho ?: 0)) {
            onViewReady(onNext = CardetailPresenterUpdateCarTachoClosure(detail, this))
            return
        }
        onViewReady(onNext = CardetailPresenterUpdateCarTachoClosure2)
        // The user is read now, and its id must be set, or user.id!! throws before the request.
        val user = spInteractor.userEntity
        // The request carries the new reading together with VinAttributes built from the cached
        // detail.
        val request = UpdateCarRequest(tacho = tacho, vinAttributes = VinAttributes(detail).toList())
        // The returned car is ignored here, because updateCar has already stored it.
        updateCar(user, carId, request, user.id!!) { _, _ -> onViewReady(onNext = CardetailPresenterOnFinishClosure) }
    }

    /** Saves [request] for the car, stores the returned car and hands it to [onSuccess]. */
    fun updateCar(user: UserEntity, carId: Int, request: UpdateCarRequest, userId: Int, onSuccess: (ICardetailView, CarApiEntity) -> Unit) {
        // The returned car is stored before onSuccess runs. user.id wins over the userId argument,
        // which is used only when user.id is null.
        add(apiInteractor.updateCar(userId, carId, request)
                .doOnNext { carRepository.replaceEntity(it, user.id ?: userId) }
                .subscribeOnIO().observeOnMainThread()
                .deliverFirst()
                .subscribeDelivery({ car -> onSuccess(this, car) }, { error -> handleError(error) }))
    }

    /**
     * Price button: no VIN asks for it, a valued car shows its valuation, otherwise the VIN is
     * valued now (see [CardetailPresenterOnActualPriceClickClosure3x1] for what follows).
     */
    fun onActualPriceClick() {
        // Nothing happens until the detail has loaded.
        val detail = carDetail ?: return
        val vin = detail.carTechDetail?.vin
        when {
            // An empty VIN string counts the same as a missing one.
            vin.isNullOrEmpty() -> onViewReady(onNext = CardetailPresenterOnActualPriceClickClosure(detail))
            // A car with an ivaId counts as valued unless valuationState is exactly "inactive";
            // any other state, null included, shows the stored valuation.
            detail.car.ivaId != null && detail.car.valuationState != "inactive" ->
                onViewReady(onNext = CardetailPresenterOnActualPriceClickClosure2(detail))
            else -> {
                analytics.trackValuation()
                onViewReady { showProgress() }
                // A car with no odometer reading is valued at 0 km.
                add(apiInteractor.getCebiaValuation(vin, detail.car.tacho ?: 0, detail.car.registeredAt)
                        .subscribeOnIO().observeOnMainThread()
                        .subscribe(CardetailPresenterOnActualPriceClickClosure3x1(this, detail),
                                CardetailPresenterOnActualPriceClickClosure3x2(this)))
            }
        }
    }

    internal fun handleError(throwable: Throwable) {
        // Runs this step first for every error, then exactly one branch. The 403 check has to come
        // before the general HttpException branch, or it would never be reached.
        onViewReady(onNext = CardetailPresenterHandleErrorClosure)
        when {
            throwable is HttpException && throwable.code() == 403 -> handleValuationError(throwable)
            // The body is parsed as EditCarError, and a message is shown only when the result is
            // non-null and has a message.
            throwable is HttpException -> handleNetworkError(throwable, EditCarError::class.java)?.let { error ->
                if (error.message != null) onViewReady(onNext = CardetailPresenterHandleErrorClosure2(error, this))
            }
            throwable is NoInternetException -> showNoInternetError()
            else -> handleNetworkError(throwable)
        }
    }

    /** 403 answers of the valuation: 2 = dismiss, 16 = the car can't be valued (it's disabled first), 101 = a message. */
    private fun handleValuationError(throwable: HttpException) {
        // response()!! throws when the HttpException carries no response.
        val error = parseErrorBody(throwable.response()!!, CommonError::class.java)
        onViewReady(onNext = CardetailPresenterHandleValuationErrorClosure)
        when (error.errorCode) {
            2 -> onViewReady(onNext = CardetailPresenterHandleValuationErrorClosure2)
            16 -> {
                // Code 16 needs the cached detail to build the disabling request; without it, only
                // the view step runs.
                val detail = carDetail
                if (detail == null) {
                    onViewReady(onNext = CardetailPresenterHandleValuationErrorClosure4)
                } else {
                    val user = spInteractor.userEntity
                    // Sets valuationState to "disabled" through updateCar, so the returned car is
                    // stored before the closure runs.
                    val request = UpdateCarRequest(valuationState = "disabled", vinAttributes = VinAttributes(detail).toList())
                    updateCar(user, carId, request, user.id!!, CardetailPresenterHandleValuationErrorClosure3(detail))
                }
            }
            101 -> onViewReady(onNext = CardetailPresenterHandleValuationErrorClosure5(error))
            else -> handleNetworkError(throwable)
        }
    }
}
