package cz.elleza.screens.alerts

import android.app.Application
import android.os.Bundle
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.R
import cz.elleza.model.api.errorresponse.EditAlertError
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.db.dao.RoomAlertDao
import cz.elleza.model.db.entities.DbAlert
import cz.elleza.model.entity.Alert
import cz.elleza.model.entity.ApiAlert
import cz.elleza.model.entity.toDbAlert
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.model.interactor.SPInteractor
import cz.elleza.model.repository.CarRepository
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.utils.AlertsHelper
import cz.elleza.utils.DateUtils
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import retrofit2.HttpException
import java.util.Date
import javax.inject.Inject

class EditAlertPresenter : BaseRxPresenter<IEditAlertView>() {
    /**
     * These keys are shared by the two argument builders, initWithBundle and onSave; the "mode"
     * key is written as a plain literal in each of those places.
     */
    companion object {
        val TAG = EditAlertPresenter::class.java.name
        val alertIdKey = "alert_id_key"
        val carEntityKey = "car_entity"
        val carErrorKey = "car_error"
        val todoIdKey = "todo_id"
        val pickCarKey = "pick_car"

        @Suppress("NAME_SHADOWING")
        fun createTodoArguments(selectedCar: CarPickEntity?,
                                alertId: Int?, todoId: Int): Bundle {
            val arguments = Bundle()

            selectedCar?.let { arguments.putParcelable(carEntityKey, it) }
            alertId?.let { arguments.putInt(alertIdKey, it) }

            arguments.putInt("mode", 2)
            arguments.putInt(todoIdKey, todoId)

            return arguments
        }

        /**
         * Builds mode 1 arguments. The car-picker flag is always written and defaults to false;
         * car, alert id and previous error are optional.
         */
        fun createAlertArguments(selectedCar: CarPickEntity?,
                                 alertId: Int?,
                                 previousError: EditAlertError?,
                                 showCarPicker: Boolean = false): Bundle {
            val arguments = Bundle()

            selectedCar?.let { arguments.putParcelable(carEntityKey, it) }
            alertId?.let { arguments.putInt(alertIdKey, it) }
            previousError?.let { arguments.putParcelable(carErrorKey, it) }

            arguments.putBoolean(pickCarKey, showCarPicker)
            arguments.putInt("mode", 1)

            return arguments
        }
    }

    /**
     * These are filled by the init block through App.appComponent, so they are ready before
     * initWithBundle or any click handler runs.
     */
    @Inject
    lateinit var apiInteractor: IApiInteractor
    @Inject
    lateinit var ctx: Application
    @Inject
    lateinit var alertDao: RoomAlertDao
    @Inject
    lateinit var carRepository: CarRepository

    fun finishView() {
        onViewReady { finishScreen() }
    }

    /**
     * Holds the current draft. It is lateinit and only created in initWithBundle, so the callbacks
     * below must not run before that call or they throw UninitializedPropertyAccessException.
     */
    lateinit var alertEntitySub: BehaviorSubject<Alert>
    /**
     * Set only from the Room stream; confirmViewClose treats the draft as unchanged while it
     * equals this copy.
     */
    var lastSavedAlert: Alert? = null
    var mode: Int = 1
    var alertId: Int? = null
    var previousError: EditAlertError? = null
    var todoId: Int = 0
    var customSelected: Boolean = false
    var pickCar: Boolean = false

    init {
        App.appComponent.injectEditAlert(this)
    }

    override fun onTakeView(view: IEditAlertView) {
        super.onTakeView(view)

        initClickEvents(view)
    }

    /**
     * The steps run in a fixed order: the mode, the error and the flags come first, then the
     * subject is created, then the alert is loaded or defaulted, then the car is applied, and the
     * view binding comes last.
     */
    override fun initWithBundle(arguments: Bundle) {
        mode = arguments.getInt("mode", 1)
        if (mode == 2) {
            todoId = arguments.getInt(todoIdKey)
        }

        if (arguments.containsKey(carErrorKey)) {
            previousError = arguments.getParcelable(carErrorKey)
            displayError(previousError!!, ctx.getString(R.string.edit_alert_pick_car_error))
        }

        pickCar = arguments.getBoolean(pickCarKey, false)

        // Starting from an empty Alert makes every later value!! read non-null.
        alertEntitySub = BehaviorSubject.createDefault(Alert())

        if (arguments.containsKey(alertIdKey)) {
            alertId = arguments.getInt(alertIdKey)

            // Streams the stored alert for the id. When the alert has a carId, it is paired with
            // that car's name from CarRepository; otherwise it is paired with a null name.
            add(alertDao.observeById(alertId!!)
                .filter(EditAlertPresenterInitWithBundleClosure)
                .map(EditAlertPresenterInitWithBundleClosure2)
                .toObservable()
                .flatMap { alert ->
                    when {
                        alert.carId != null -> carRepository.observeCar(alert.carId)
                            .map(EditAlertPresenterInitWithBundleClosure3x1(alert))
                        else -> Observable.just(Pair<DbAlert, String?>(alert, null))
                    }
                }
                .subscribe ({ pair ->
                    val alert = pair.first
                    val carName = pair.second
                    // The fields are copied by position onto the current draft. enabled == true
                    // turns a null enabled into false.
                    val savedAlert = alertEntitySub.value!!.copy(
                        alert.alertId, alert.carId, carName, alert.alertType, alert.alertName,
                        alert.nextDateActivation, alert.nextDateActivation2,
                        alert.period, alert.enabled == true)
                    // Stored before the emission so that the freshly loaded draft and
                    // lastSavedAlert compare equal.
                    lastSavedAlert = savedAlert

                    alertEntitySub.onNext(savedAlert)

                    // showEmptyState is only called when the flag flips. For example, the first
                    // CUSTOM alert loaded in mode 1 turns it from false to true and triggers one
                    // call, and later emissions of the same type trigger none.
                    val previousState = customSelected
                    customSelected = AlertsHelper.AlertType.CUSTOM.type == savedAlert.alertType &&
                        mode != 2

                    if (previousState != customSelected) {
                        onViewReady { showEmptyState() }
                    }

                }, { }))
        }
        else {
            // A new alert with no id starts as the CUSTOM type, which saveData relies on when it
            // calls alertType!!.
            alertEntitySub.onNext(
                alertEntitySub.value!!.copy(alertType = AlertsHelper.AlertType.CUSTOM.type))
        }

        // The car from the arguments is laid over the current draft. A later Room emission copies
        // the stored carId and carName back over it.
        if (arguments.containsKey(carEntityKey)) {
            val carEntity = arguments.getParcelable<CarPickEntity>(carEntityKey)!!
            alertEntitySub.onNext(alertEntitySub.value!!.copy(
                carId = carEntity.id, carName = carEntity.name))
        }

        // Each draft is paired with the current view and shown on the main thread; emissions are
        // skipped while the view is null.
        add(pairWithView(alertEntitySub)
            .observeOnMainThread()
            .subscribe { (optionalView, alert) ->
                optionalView.view?.let { view -> view.showAlert(alert!!, mode, pickCar) }
            })
    }

    /**
     * Only the alert id and the picker flag are written to the saved state.
     */
    override fun onSave(state: Bundle) {
        super.onSave(state)

        alertId?.let { state.putInt(alertIdKey, it) }
        state.putBoolean(pickCarKey, pickCar)
    }

    /**
     * An HttpException is parsed into an EditAlertError and only shown when it has a message. A
     * missing connection gets its own message, and anything else goes to the generic handler.
     */
    internal fun handleError(throwable: Throwable) {
        onViewReady { hideProgress() }

        if (throwable is HttpException) {
            val error: EditAlertError? = handleNetworkError(throwable, EditAlertError::class.java)
            if (error != null && error.message != null) {
                displayError(error, null)
            }
        }
        else if (throwable is NoInternetException) {
            showNoInternetError()
        }
        else {
            handleNetworkError(throwable)
        }
    }

    /**
     * Each field message is passed through getErrorText, and a null result becomes an empty
     * string. The extra text is shown as a warning.
     */
    private fun displayError(error: EditAlertError, text: String?) {
        onViewReady {
            hideProgress()
            showSuccessMessage(getErrorText(error.message!!.name).orEmpty())
            showInfoMessage(getErrorText(error.message!!.nextActivationDate).orEmpty())
            showNetworkError(getErrorText(error.message!!.nextActivationDate2).orEmpty())
            showValidationError(getErrorText(error.message!!.periodicalFrequency).orEmpty())
            showWarning(text.orEmpty())
        }
    }

    fun initClickEvents(view: IEditAlertView) {
        view.onDoneClicks()
            .compose(bindToView())
            .doOnNext { onViewReady { showDatePicker() } }
            .subscribe { }

        view.onSaveClicks()
            .compose(bindToView())
            .doOnNext { onViewReady(onNext = EditAlertPresenterInitClickEventsClosure3x1(this)) }
            .subscribe { }

        view.onCancelClicks()
            .compose(bindToView())
            .doOnNext { onViewReady(onNext = EditAlertPresenterInitClickEventsClosure5x1(this)) }
            .subscribe { }

        view.onBackClicks()
            .compose(bindToView())
            .doOnNext { onViewReady(onNext = EditAlertPresenterInitClickEventsClosure7x1(this)) }
            .subscribe { }

        view.onCarPickClicks()
            .compose(bindToView())
            .subscribe { validateAndSave() }

        view.onRepeatClicks()
            .compose(bindToView())
            .subscribe { onViewReady { showDeleteConfirmation() } }

        view.onDeleteClicks()
            .compose(bindToView())
            .subscribe { onViewReady { showAlertNameDialog() } }
    }

    /**
     * A picked entry with a null id clears both car fields instead of keeping the old car.
     */
    fun onCarPicked(selectedCar: CarPickEntity) {
        if (selectedCar.id != null) {
            alertEntitySub.onNext(alertEntitySub.value!!.copy(
                carId = selectedCar.id, carName = selectedCar.name))
        }
        else {
            alertEntitySub.onNext(alertEntitySub.value!!.copy(
                carId = null, carName = null))
        }
    }

    /**
     * Only request id 13 updates the name; any other id is ignored. The same pattern holds for ids
     * 14 and 16 below.
     */
    fun onNameEntered(requestId: Int, nameStr: String?) {
        if (requestId == 13) {
            alertEntitySub.onNext(alertEntitySub.value!!.copy(name = nameStr))
        }
    }

    fun onDateSelected(requestId: Int, date: Date?) {
        if (requestId == 14) {
            alertEntitySub.onNext(alertEntitySub.value!!.copy(date = date))
        }
    }

    fun onSelectionResult(requestId: Int, selectedItemResId: Int) {
        if (requestId == 16) {
            alertEntitySub.onNext(alertEntitySub.value!!.copy(
                frequency = AlertsHelper.frequencyForResId(selectedItemResId)))
        }
    }

    /**
     * The cancel confirmation saves with enabled set to true, while the save click passes false.
     */
    fun onCancelConfirmed() = validateAndSave()

    fun onSaveClicked() {
        validateAndSave(false)
    }

    /**
     * Does nothing unless both the user id and the draft id exist, so a draft that was never saved
     * cannot be deleted.
     */
    fun onDeleteConfirmed() {
        val userId = spInteractor.userEntity.id
        val alert = alertEntitySub.value
        val alertId = alert?.id

        if (userId != null && alertId != null) {
            onViewReady(onNext = EditAlertPresenterOnDeleteConfirmedClosure)

            // The Room row is removed only after the API call completes, so a failed request
            // leaves the local copy in place.
            val apiObservable = apiInteractor.deleteAlert(userId, alertId)
                .doOnComplete { alertDao.deleteAlert(alertId) }

            subscribeDelivery(apiObservable.subscribeOnIO().observeOnMainThread().deliverFirst(), {

                // A successful delete moves NOT_RATED to SHOULD_RATE; any other rating status is
                // left unchanged.
                if (spInteractor.appRatingStatus == SPInteractor.AppRatingStatus.NOT_RATED) {
                    spInteractor.appRatingStatus = SPInteractor.AppRatingStatus.SHOULD_RATE
                }
                finishView()

            }, {
                hideProgress()

                if (it is NoInternetException) {
                    this@EditAlertPresenter.showNoInternetError()
                }
                else {
                    handleNetworkError(it)
                }
            })
        }
    }

    /**
     * Both checks run before deciding, so a draft missing both name and date shows both messages.
     * saveData is only called if every check passes.
     */
    fun validateAndSave(enabled: Boolean = true) {
        onViewReady { view ->
            var valid = true
            val alert = alertEntitySub.value!!

            if (alert.name == null) {
                view.showSuccessMessage(ctx.getString(R.string.edit_alert_empty_name))
                valid = false
            }

            val nextEvent = alert.date

            if (nextEvent == null) {
                view.showInfoMessage(ctx.getString(R.string.edit_alert_empty_date))
                valid = false
            }

            if (valid) {
                saveData(enabled)
            }
        }
    }

    /**
     * The flag that marks the alert as periodical comes from whether frequency is non-null. The
     * second date is only sent for TIRE_CHANGE alerts and is null for every other type.
     */
    fun saveData(enabled: Boolean = true) {
        onViewReady(onNext = EditAlertPresenterSaveDataClosure)

        val user = spInteractor.userEntity
        val alert = alertEntitySub.value!!

        val apiAlert = ApiAlert(alert.id, alert.carId, alert.alertType!!, alert.name,
            enabled, alert.frequency != null, alert.frequency,
            DateUtils.shiftToDefaultZone(alert.date),
            when {
                alert.alertType == AlertsHelper.AlertType.TIRE_CHANGE.type -> alert.date2

                else -> null
            })

        val apiObservable =
            if (alert.id != null) {
                apiInteractor.updateAlert(user.id!!, apiAlert.id!!, apiAlert)
                    .flatMap { updatedAlert ->
                        if (mode == 2) {
                            apiInteractor.makeTodoDone(user.id!!, todoId, true)
                                .map(EditAlertPresenterSaveDataClosure2x1(updatedAlert))
                        }
                        else {
                            Observable.just(updatedAlert)
                        }
                    }
            }
            else {
                apiInteractor.createAlert(user.id!!, apiAlert)
            }

        // The API result is written to Room on the IO thread before the stream switches to the
        // main thread, so the screen closes only after the local copy is stored.
        val dbObservable =
            apiObservable
                .subscribeOnIO()
                .doOnNext {
                    alertDao.insert(it!!.toDbAlert(user.id)) }
                .observeOnMainThread()

        // On success the rating status is updated as in the delete path and the screen is closed;
        // any failure goes to handleError.
        add(dbObservable.subscribe({

            if (spInteractor.appRatingStatus == SPInteractor.AppRatingStatus.NOT_RATED) {
                spInteractor.appRatingStatus = SPInteractor.AppRatingStatus.SHOULD_RATE
            }
            finishView()

        }, { handleError(it!!) }))
    }

    /**
     * Returns true only when the draft equals the last loaded copy. A new alert, where
     * lastSavedAlert is null, always shows the confirmation and returns false.
     */
    fun confirmViewClose(): Boolean {
        if (lastSavedAlert != null && lastSavedAlert == alertEntitySub.value) {
            return true
        }

        onViewReady(onNext = EditAlertPresenterConfirmViewCloseClosure)
        return false
    }
}
