/*
 * Drives a screen that shows a car and lets the user change its odometer reading. When arguments
 * arrive, it loads the stored car detail, looks up the car's manufacturer and model in the
 * database, and fetches the reading history from the server each time the detail emits. Updates
 * and edits go to the API first and are then written to the local repository. After that, the
 * in-memory history is rebuilt so its first item is always the newest reading.
 */
package cz.elleza.screens.tachoupdate

import android.content.Context
import android.os.Bundle

import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.R
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.api.request.UpdateCarRequest
import cz.elleza.model.db.dao.RoomCarManufacturerDao
import cz.elleza.model.db.dao.RoomCarModelDao
import cz.elleza.model.db.entities.DbCarDetail
import cz.elleza.model.db.entities.toCarManufacturer
import cz.elleza.model.db.entities.toCarModel
import cz.elleza.model.entity.CarHistoryItem
import cz.elleza.model.entity.CarManufacturer
import cz.elleza.model.entity.CarModel
import cz.elleza.model.entity.VinAttributes
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.model.repository.CarRepository
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.utils.optFirstFromObservable

import javax.inject.Inject

import org.jetbrains.anko.bundleOf

class TachoUpdatePresenter: BaseRxPresenter<ITachoUpdateView>() {

    @Inject lateinit var carRepository: CarRepository
    @Inject lateinit var manufacturerDao: RoomCarManufacturerDao
    @Inject lateinit var modelDao: RoomCarModelDao
    @Inject lateinit var apiInteractor: IApiInteractor
    @Inject lateinit var ctx: Context

    /**
     * Set by the detail stream; updateClicked reads it with !!, so it relies on a detail having
     * arrived first.
     */
    private var carDetail: DbCarDetail? = null
    private var carId = 0
    private lateinit var carModel: CarModel
    private lateinit var carManufacturer: CarManufacturer
    /**
     * Newest reading first: index 0 is the current tacho and index 1 is the previous one, which
     * updateLastItem checks against.
     */
    private var history: List<CarHistoryItem> = emptyList()

    override fun onCreate(savedState: Bundle?) {
        App.appComponent.injectTachoUpdate(this)
        super.onCreate(savedState)
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)
        carId = arguments.getInt("car_id")
        // Each detail emission replaces carDetail and then looks up the manufacturer and model by
        // the ids stored on it; both ids must be non-null and both lookups must find a row, since
        // the result is unwrapped with get().
        add(carRepository.observeCarDetail(carId)
                .doOnNext { carDetail = it }
                .flatMap {
                    manufacturerDao.observeCarManufacturer(carDetail!!.car.carManufacturerId!!).toObservable().optFirstFromObservable()
                }
                .doOnNext { carManufacturer = it.get().toCarManufacturer() }
                .flatMap {
                    modelDao.observeCarModel(carDetail!!.car.carModelId!!).toObservable().optFirstFromObservable()
                }
                .doOnNext { carModel = it.get().toCarModel() }
                .doOnNext {
                    // Runs on every detail emission, so each change to the stored detail triggers
                    // a fresh history fetch.
                    downloadHistory()
                }
                .subscribeOnIO().observeOnMainThread().deliverLatestCache().subscribeDelivery({
                    // Built from the fields set earlier in the chain, so the view gets the detail,
                    // manufacturer and model together.
                    showCarModel(CarViewModel(carDetail!!, carManufacturer, carModel))
                }, TachoUpdatePresenterInitWithBundleClosure8))

        // Copies only the server's bonus valuation into the stored user entity and keeps its other
        // fields.
        apiInteractor.getValuationStatus().subscribeOnIO()
                .doOnNext { spInteractor.putUserEntity(spInteractor.userEntity.copy(remainingBonusValuations = it.bonusValuation)) }
                .subscribe(TachoUpdatePresenterInitWithBundleClosure10, TachoUpdatePresenterInitWithBundleClosure11)

        add(spInteractor.userEntityObservable
                .deliverLatestCache()
                .subscribeDelivery(TachoUpdatePresenterInitWithBundleClosure12, TachoUpdatePresenterInitWithBundleClosure13))
    }

    fun downloadHistory() {
        add(apiInteractor.getCarHistory(spInteractor.userEntity.id!!, carId)
                .subscribeOnIO().observeOnMainThread().deliverLatestCache().subscribeDelivery({
                    history = it
                    showHistory(it, true)
                }, { handleError(it) }))
    }

    fun editClicked() {
        // Prefills the dialog with the newest reading; request id 1 routes the entered value back
        // through onDialogResult.
        onViewReady { it.displayNumberFieldDialog(1, R.string.title_edit_tacho, history[0].tacho) }
    }

    fun updateClicked(km: Int) {
        onViewReady(onNext = TachoUpdatePresenterUpdateClickedClosure)
        val user = spInteractor.userEntity
        val attributes = VinAttributes(carDetail!!)

        val request = UpdateCarRequest(
                vinAttributes = attributes.toList(),
                tacho = km
        )

        add(apiInteractor
                .updateCar(user.id!!, carId, request)
                .doOnNext { carRepository.replaceEntity(it!!, user.id) }
                .subscribeOnIO().observeOnMainThread()
                .deliverFirst()
                .subscribeDelivery({
                    // The new reading is put first, so km 52000 on history [50000, 48000] gives
                    // [52000, 50000, 48000].
                    history = listOf(CarHistoryItem.withTacho(km, carId)) + history
                    showHistory(history, false)
                    resetTacho()
                    hideProgress()
                }, {
                    handleError(it)
                    hideProgress()
                }))
    }

    fun updateLastItem(newTacho: Int) {
        // The newest reading must not drop below the previous one
        if (history.size > 1 && newTacho < history[1].tacho) {
            // Reopens the dialog with an error text instead of sending a request; with history
            // [50000, 48000], entering 47000 is rejected because it is below 48000.
            onViewReady {
                it.displayNumberFieldDialog(1, R.string.title_edit_tacho, history[0].tacho,
                        ctx.getString(R.string.tacho_too_low))
            }
            return
        }
        add(apiInteractor
                .updateCarHistoryItem(spInteractor.userEntity.id!!, carId, newTacho)
                .doOnNext {
                    // The local tacho is changed only after the server accepts the edit.
                    carRepository.updateTacho(newTacho, carId, spInteractor.userEntity.id!!)
                }.subscribeOnIO().observeOnMainThread().deliverFirst()
                .subscribeDelivery({
                    // The item returned by the server replaces the first entry, and older readings
                    // stay as they are.
                    history = listOf(it) + history.drop(1)
                    showHistory(history, false)
                }, {
                    handleError(it)
                }))
    }

    /**
     * Offline failures get their own message; any other error goes to the base network-error
     * handling.
     */
    fun handleError(err: Throwable) {
        if (err is NoInternetException)
            showNoInternetError()
        else
            handleNetworkError(err)
    }

    fun onDialogResult(requestId: Int, number: Int?) {
        // Only the tacho dialog's id with a non-null value edits the newest reading.
        if (requestId == 1 && number != null)
            updateLastItem(number)
    }

    companion object {
        fun createArguments(carId: Int): Bundle {
            return bundleOf("car_id" to carId)
        }
    }

    override fun onSave(state: Bundle) {
        super.onSave(state)
        // Stored under the same key that createArguments uses.
        state.putInt("car_id", carId)
    }
}
