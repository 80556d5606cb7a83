/*
 * Drives the screen for valuing a car other than the user's own. It syncs the server's valuation
 * history into the local database, then shows it from a database observer, so the list redraws
 * whenever rows change. It also fetches the valuation status to work out remaining free and bonus
 * valuations. Epoxy controller callbacks route back into this presenter, which validates the VIN
 * and odometer before a valuation opens. Injection in onCreate must come before anything reads the
 * lateinit fields.
 */
package cz.elleza.screens.valuation

import android.content.Context
import android.os.Bundle
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.R
import cz.elleza.model.analytics.Analytics
import cz.elleza.model.db.dao.RoomValuationHistoryDao
import cz.elleza.model.db.entities.toValuationHistory
import cz.elleza.model.entity.toDbValuationHistory
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.model.repository.CarRepository
import cz.elleza.screens.alerts.CarPickEntity
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.screens.valuation.epoxy.othercarvaluationstart.OtherCarValuationStartEpoxyController
import javax.inject.Inject

class OtherCarValuationStartPresenter : BaseRxPresenter<IOtherCarValuationStartView>() {
    companion object {
        val TAG = OtherCarValuationStartPresenter::class.java.name
    }

    @Inject lateinit var context: Context
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var apiInteractor: IApiInteractor
    @Inject lateinit var carRepository: CarRepository
    @Inject lateinit var valuationHistoryDao: RoomValuationHistoryDao

    /**
     * Runs only when handleValuateAgain gets true, and does nothing while it is null.
     */
    internal var pendingValuation: (() -> Unit)? = null
    val controller: OtherCarValuationStartEpoxyController = OtherCarValuationStartEpoxyController(
            onSelectCarClick = { onViewReady { it.showPurchaseScreen() } },
            onContinueClick = {vin, tacho -> startValuationWithVin(vin, tacho)},
            onHistoryClick = { valuation -> startValuation(valuation.id!!, valuation.tachoKm!!) },
            onEmailSend = { email, subject, message ->
                onViewReady { sendSupportEmail(email, subject.orEmpty(), message.orEmpty()) }
            }
    )

    fun onCarSelected(selectedCar: CarPickEntity) {
        onViewReady {
            showProgress()
            // take(1) means only the first car-detail emission fills the form. The VIN stays null
            // when the car has no tech detail.
            carRepository.observeCarDetail(selectedCar.id!!)
                    .take(1)
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .deliverFirst()
                    .subscribeDelivery(
                            { data ->
                                hideProgress()
                                controller.setVinAndTacho(data.carTechDetail?.vin, data.car.tacho)
                            },
                            { throwable ->
                                hideProgress()
                                // On failure the progress is hidden and the error is only logged,
                                // so the form fields stay as they were.
                                throwable.printStackTrace()
                            }
                    )
        }
    }

    override fun onTakeView(view: IOtherCarValuationStartView) {
        super.onTakeView(view)

        // Models are rebuilt on every view attach so the new view shows the current controller
        // state.
        controller.requestModelBuild()
    }

    fun startValuation(historyId: Long, tachoKm: Int) {
        onViewReady(onNext = OtherCarValuationStartPresenterStartValuationClosure2(tachoKm, historyId))
    }

    fun startValuationWithVin(vin: String?, tacho: Int?) {
        analytics.trackValuation()
        // Tracking runs before validation, so invalid attempts are counted too.
        validateData(vin, tacho) {
            onViewReady { openValuationFromHistory(vin, tacho, null) }
        }
    }

    fun validateData(vin: String?, tachoKm: Int?, success: () -> Unit) {
        // A valid VIN has exactly 17 characters
        val vinError = if (vin?.length != 17) context.getString(R.string.other_car_valuation_vin_error) else null
        val tachoError = if (tachoKm == null) context.getString(R.string.other_car_valuation_tacho_error) else null

        // Passing nulls here clears errors shown by an earlier attempt.
        controller.setErrors(vinError, tachoError)
        if (vinError == null && tachoError == null) {
            // vin!! cannot throw here, because a null vinError means the length was exactly 17.
            // Only one history lookup is taken per validation, and its result goes to the closure
            // together with success.
            valuationHistoryDao.observeValuationHistoryByVin(spInteractor.getUserEntity().id!!, vin!!).toObservable()
                    .take(1)
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .subscribe(OtherCarValuationStartPresenterValidateDataClosure(success, this))
                    .let { add(it) }
        }
    }

    fun handleValuateAgain(valuate: Boolean) {
        if (valuate) {
            pendingValuation?.invoke()
        } else {
            // Declining removes the history entry at the controller's current position instead of
            // valuating.
            onViewReady { deleteHistoryEntry(controller.getHistoryPosition()) }
        }
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)

        val userEntity = spInteractor.getUserEntity()
        // The server list replaces this user's local rows. On failure the error is only logged,
        // and the local history is kept.
        apiInteractor.getValuationHistory(userEntity.id!!).subscribeOnIO().subscribe({ list ->
            valuationHistoryDao.replaceAll(list!!.map { it.toDbValuationHistory(userEntity.id!!) }, userEntity.id!!)
        }, { e -> e.printStackTrace() })
                .let { add(it) }

        // Because the screen reads from the database, the replaceAll above reaches the controller
        // through this observer. Entries are sorted oldest savedDate first.
        valuationHistoryDao.observeValuationHistory()
                .toObservable()
                .subscribeOnIO()
                .observeOnMainThread()
                .deliverLatestCache()
                .subscribeDelivery({ list ->
                    controller.valuationHistory = list!!.map { it.toValuationHistory() }.sortedWith(Comparator { history, other -> history.savedDate.compareTo(other.savedDate) })
                })
                .let {
                    add(it)
                }

        apiInteractor.getValuationStatus()
                .subscribeOnIO()
                .observeOnMainThread()
                .deliverFirst()
                .subscribeDelivery({ status ->
                    val freeValuations = Math.max(status.maxValuationFree - status.usedValuationFree, 0)
                    val bonusValuations = Math.max(status.bonusValuation, 0)

                    // The remaining count is shown only on the first visit, and the flag then
                    // suppresses it afterwards.
                    if (!spInteractor.getValuationVisited()) {
                        showFreeValuationsRemaining(freeValuations + bonusValuations)
                        spInteractor.setValuationVisited(true)
                    }
                    spInteractor.putUserEntity(spInteractor.getUserEntity().copy(remainingFreeValuations = freeValuations, remainingBonusValuations = bonusValuations))
                },
                        { th -> th.printStackTrace() }
                )
                .let { add(it) }

        spInteractor.getUserEntityObservable()
                .observeOnMainThread()
                .deliverLatestCache()
                .subscribeDelivery({ userEntity ->
                    controller.remainingFreeValuations = userEntity.remainingFreeValuations
                    controller.remainingBonusValuations = userEntity.remainingBonusValuations
                    // openVinInput runs on every user-entity emission, not just the first.
                    openVinInput()
                })
                .let { add(it) }
    }

    override fun onCreate(savedViewState: Bundle?) {
        // Fields are injected before super.onCreate, because reading an unset lateinit field
        // throws.
        App.appComponent
                .injectOtherCarValuationStart(this)

        super.onCreate(savedViewState)
    }
}
