/*
 * Drives the cost form. initWithBundle picks one of three starts: state restored from a saved
 * bundle, a saved cost fetched by id, or a new cost. Every later edit replaces cost with a copy
 * and calls refreshFiles. That call pushes an immutable CarCostScreen snapshot into a
 * BehaviorSubject, which is paired with the view. savedCost is the baseline: a difference from it,
 * or any pending attachment entry, makes leaving ask first. saveCost validates first. saveData
 * then sends the cost and, after that succeeds, sends renames, uploads and deletes, one at a time.
 * View commands go through onViewReady.
 */
package cz.elleza.screens.costs.edit

import android.content.Context
import android.os.Bundle

import cz.alrenex.choosephoto.OnPhotoCopyingListener
import cz.alrenex.choosephoto.OnPhotoPickedListener
import cz.alrenex.extensions.android.string
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.R
import cz.elleza.model.api.errorresponse.CarCostError
import cz.elleza.model.api.errorresponse.CarCostErrorMessage
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.db.dao.RoomCostCategoryDao
import cz.elleza.model.db.dao.RoomCostTypeDao
import cz.elleza.model.db.entities.DbCarListView
import cz.elleza.model.entity.CarCost
import cz.elleza.model.entity.CarCostEditRequest
import cz.elleza.model.entity.CarCostFile
import cz.elleza.model.entity.CostType
import cz.elleza.model.entity.CostTypeCategory
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.model.repository.CarRepository
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.utils.getOptionalInt
import cz.elleza.utils.optFirstFromObservable
import cz.elleza.utils.putOptionalInt

import com.hadisatrio.optional.Optional

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject

import retrofit2.HttpException

/**
 * Adds a new cost or edits a saved one (arguments of [createArguments]). The cost is edited in
 * [cost] and compared with [getSavedCost], the state the server has; attachments to upload,
 * to delete and to rename wait in their own lists until [saveCost] sends them after the cost.
 */
class CarCostsEditPresenter : BaseRxPresenter<ICarCostsEditView>(), OnPhotoPickedListener, OnPhotoCopyingListener {

    companion object {
        /**
         * The EXTRA keys are the arguments. The STATE keys are written by onSave into the same
         * bundle and read back in initWithBundle.
         */
        private const val EXTRA_CAR_ID = "car_id"
        private const val EXTRA_COST_ID = "cost_id"
        private const val STATE_COST = "cost"
        private const val STATE_FILES_TO_UPLOAD = "files_to_upload"
        private const val STATE_FILES_TO_DELETE = "files_to_delete"
        private const val STATE_RENAMED_FILE_IDS = "renamed_file_ids"

        private const val FUELING = CostType.TYPE_FUELING

        /**
         * Request codes of the value dialogs. Each update method acts only on its own codes and
         * ignores the rest.
         */
        private const val INPUT_VOLUME = 1
        private const val INPUT_DATE = 2
        private const val INPUT_TACHO = 3
        private const val INPUT_QUANTITY = 4
        private const val INPUT_PRICE = 6
        private const val INPUT_NOTE = 7
        private const val INPUT_ATTACHMENT_NAME = 8
        private const val INPUT_UNIT_PRICE = 9

        /** A new cost, of the given car when [carId] is set, or the saved cost [costId]. */
        fun createArguments(carId: Int? = null, costId: Int? = null): Bundle = Bundle().apply {
            putOptionalInt(EXTRA_CAR_ID, carId)
            putOptionalInt(EXTRA_COST_ID, costId)
        }
    }

    @Inject
    lateinit var costTypeDao: RoomCostTypeDao

    @Inject
    lateinit var costCategoryDao: RoomCostCategoryDao

    @Inject
    lateinit var carRepository: CarRepository

    @Inject
    lateinit var apiInteractor: IApiInteractor

    @Inject
    lateinit var context: Context

    /**
     * The cost as edited here. While it is null, changeCost keeps it null and refreshFiles emits
     * nothing.
     */
    @JvmField
    var cost: CarCost? = null
    /**
     * The state the server has, or the untouched start of a new cost. It is compared with cost to
     * find unsaved edits.
     */
    private var savedCost: CarCost? = null

    /**
     * Files picked here that are not uploaded yet, each with the name it will be sent under.
     */
    private val filesToUpload = mutableListOf<FileToUpload>()
    /**
     * Saved attachments marked for deletion. They are still listed in cost.files until the save.
     */
    val filesToDelete = mutableListOf<CarCostFile>()
    /** Ids of saved attachments whose new name is not sent yet. */
    private val removedFileIds = mutableSetOf<Int>()
    /**
     * The attachment last chosen in the list. Renaming and deleting act on it.
     */
    private var selectedAttachment: AttachmentModel? = null
    /**
     * Kept so the end of copying can cancel the delayed progress.
     */
    private var copyingTimer: Disposable? = null

    /**
     * A copy of the arguments, so onSave can write them back.
     */
    private var arguments = Bundle()
    /**
     * True when a car id or a cost id was given at start. It goes into each snapshot.
     */
    private var fixedCar = false
    private var currentCar: DbCarListView? = null
    private var selectedCostType: CostType? = null
    private var selectedCostCategory: CostTypeCategory? = null
    private var typeHasCategories = false
    /**
     * The last validation or server errors. They are shown in the next snapshot and cleared by a
     * new start or a car change.
     */
    private var errors: CarCostError? = null
    /** A new cost was saved here, so the opening screen is told on leaving. */
    private var costAdded = false

    /**
     * Holds the latest snapshot, so a view that attaches later gets it at once.
     */
    private val screenSubject = BehaviorSubject.create<CarCostScreen>()

    override fun onCreate(savedState: Bundle?) {
        // Injection comes before the base onCreate, so the injected fields are set during the base
        // setup.
        App.appComponent.injectCarCostsEdit(this)
        super.onCreate(savedState)
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)
        this.arguments = Bundle(arguments)

        val carId = arguments.getOptionalInt(EXTRA_CAR_ID)
        val costId = arguments.getOptionalInt(EXTRA_COST_ID)
        // Either id fixes the car. Only a start with neither leaves the car to be chosen.
        fixedCar = carId != null || costId != null

        val restored = arguments.getParcelable<CarCost>(STATE_COST)
        when {
            // Restored state wins over the cost id, so no refetch happens. The pending lists are
            // filled back before the cost is shown.
            restored != null -> {
                filesToUpload.addAll(arguments.getParcelableArrayList<FileToUpload>(STATE_FILES_TO_UPLOAD).orEmpty())
                filesToDelete.addAll(arguments.getParcelableArrayList<CarCostFile>(STATE_FILES_TO_DELETE).orEmpty())
                removedFileIds.addAll(arguments.getIntegerArrayList(STATE_RENAMED_FILE_IDS).orEmpty())
                loadCost(restored)
            }
            costId != null -> {
                onViewReady(onNext = CarCostsEditPresenterInitWithBundleClosure)
                // Only the first result is taken. Further emissions of the cost would not
                // overwrite edits made here.
                add(apiInteractor.getCarCost(costId)
                        .take(1)
                        .subscribeOnIO()
                        .observeOnMainThread()
                        .subscribe({ loadCost(it) }, {
                            onViewReady(onNext = CarCostsEditPresenterLoadCostClosure3x1)
                            if (it is NoInternetException) showNoInternetError() else handleNetworkError<Unit>(it)
                        }))
            }
            else -> startNewCost(carId)
        }

        // Subscribed once for the presenter's life. Each snapshot from refreshFiles reaches the
        // closure on the main thread.
        add(pairWithView(screenSubject).observeOnMainThread().subscribe(CarCostsEditPresenterInitWithBundleClosure2))
    }

    override fun onSave(state: Bundle) {
        super.onSave(state)
        // The arguments go first, so the state keys written after them replace any restored copies
        // the arguments still carry.
        state.putAll(arguments)
        state.putParcelable(STATE_COST, cost)
        state.putParcelableArrayList(STATE_FILES_TO_UPLOAD, ArrayList(filesToUpload))
        state.putParcelableArrayList(STATE_FILES_TO_DELETE, ArrayList(filesToDelete))
        // Copied into ArrayLists because the Bundle methods take only that type.
        state.putIntegerArrayList(STATE_RENAMED_FILE_IDS, ArrayList(removedFileIds))
    }

    private fun startNewCost(carId: Int?) {
        // A user id of 0 when no user is known. The date defaults to now.
        val newCost = CarCost(userId = spInteractor.userEntity.id ?: 0, carId = carId, issuedAt = Date())
        // An untouched new form equals its baseline, so backing out asks nothing.
        savedCost = newCost
        cost = newCost
        filesToUpload.clear()
        filesToDelete.clear()
        removedFileIds.clear()
        selectedCostType = null
        selectedCostCategory = null
        typeHasCategories = false
        errors = null
        currentCar = null
        // With initial true, loadCar also moves the baseline after adding the car's tank size and
        // consumption setting, so those defaults do not count as edits.
        carId?.let { loadCar(it, true) }
        refreshFiles()
    }

    /** Shows [loaded] with its car, type and category, read from the database. */
    private fun loadCost(loaded: CarCost) {
        // Each of the four parts falls back to a single absent value, or false, so combineLatest
        // still emits when the cost lacks a car, a type or a category.
        val carObservable = loaded.carId?.let { carRepository.observeFromList(it) }
                ?: Observable.just(Optional.absent())
        val typeObservable = loaded.type?.let { costTypeDao.observeCostType(it).toObservable().optFirstFromObservable() }
                ?: Observable.just(Optional.absent())
        val categoryObservable = loaded.costCategory?.let { costCategoryDao.observeCostTypeCategory(it).toObservable().optFirstFromObservable() }
                ?: Observable.just(Optional.absent())
        val hasCategoriesObservable = loaded.type?.let { typeId ->
            costCategoryDao.observeCostTypeCategories().toObservable().map(CarCostsEditPresenterLoadCostClosure1x4x1(typeId))
        } ?: Observable.just(false)

        // Only the first combination is used, so later database changes do not reload the form.
        add(Observable.combineLatest(carObservable, typeObservable, categoryObservable, hasCategoriesObservable,
                CarCostsEditPresenterLoadCostInvokeInlinedCombineLatestClosure1x1(this, loaded))
                .take(1)
                .subscribeOnIO()
                .observeOnMainThread()
                .subscribe({ onViewReady(onNext = CarCostsEditPresenterLoadCostClosure2x1) }, {
                    it.printStackTrace()
                    onViewReady(onNext = CarCostsEditPresenterLoadCostClosure3x1)
                }))
    }

    /** Takes the car's tank size and its consumption setting; [initial] also takes them as saved. */
    private fun loadCar(carId: Int, initial: Boolean) {
        // withLatestFrom drops a car emission that comes before any consumption value.
        // startWith(false) gives one at once, so the single car emission is always used.
        add(carRepository.observeFromList(carId)
                .take(1)
                .withLatestFrom(carRepository.observeCalculateConsumption(carId).startWith(false),
                        CarCostsEditPresenterLoadCarInlinedWithLatestFromClosure())
                .observeOnMainThread()
                .subscribe({ (carOption, calculateConsumption) ->
                    val car = carOption.orNull() as DbCarListView?
                    currentCar = car
                    // A null cost stays null. Otherwise the car id, the tank size (null without a
                    // car) and the consumption setting go in.
                    cost = cost?.copy(carId = carId, tankSize = car?.tankSize, calculateConsumption = calculateConsumption)
                    // Only the start of a new cost moves the baseline. A car chosen later counts
                    // as an edit.
                    if (initial) savedCost = cost
                    refreshFiles()
                }, {
                    it.printStackTrace()
                    // A failed car load is treated like having no car.
                    handleCarError()
                }))
    }

    fun getCost(): CarCost? = cost

    fun setCost(cost: CarCost?) {
        this.cost = cost
    }

    fun getSavedCost(): CarCost? = savedCost

    fun setSavedCost(cost: CarCost?) {
        savedCost = cost
    }

    fun getFilesToUpload(): MutableList<FileToUpload> = filesToUpload

    fun getRemovedFileIds(): MutableSet<Int> = removedFileIds

    fun getAttachment(): AttachmentModel? = selectedAttachment

    /**
     * Sets only the baseline. The display goes through updateCostDisplay.
     */
    fun updateCost(loaded: CarCost) {
        savedCost = loaded
    }

    fun updateCostDisplay(loaded: CarCost) {
        notifyCostChanged(loaded)
    }

    fun updateCurrentCar(car: DbCarListView?) {
        currentCar = car
        refreshFiles()
    }

    fun updateCostType(type: CostType?) {
        selectedCostType = type
        refreshFiles()
    }

    fun updateCostCategory(category: CostTypeCategory?) {
        selectedCostCategory = category
        refreshFiles()
    }

    fun updateTypeHasCategories(hasCategories: Boolean) {
        typeHasCategories = hasCategories
        refreshFiles()
    }

    /**
     * Every edit ends here, so the view always gets a fresh snapshot.
     */
    fun notifyCostChanged(cost: CarCost?) {
        this.cost = cost
        refreshFiles()
    }

    /** Shows the cost with its attachments as they are now. */
    fun refreshFiles() {
        // Emits nothing before a start has set the cost. The lists are copied, so later edits
        // cannot change a snapshot already sent.
        val current = cost ?: return
        screenSubject.onNext(CarCostScreen(current, filesToUpload.toList(), filesToDelete.toList(), currentCar, fixedCar,
                selectedCostType, selectedCostCategory, typeHasCategories, errors))
    }

    /**
     * The change runs only on an existing cost.
     */
    private fun changeCost(change: (CarCost) -> CarCost) = notifyCostChanged(cost?.let(change))

    /** Liters loaded follow from the price and the price per liter. */
    private fun CarCost.withLoadedLiters(): CarCost = copy(loadedLiters =
            if ((amount ?: 0f) > 0f && (pricePerLiter ?: 0f) > 0f) amount!! / pricePerLiter!! else null)

    fun setCar(car: DbCarListView) {
        // Errors are cleared so the car error no longer shows after a pick.
        errors = null
        currentCar = car
        changeCost { it.copy(carId = car.id) }
        // Not initial, so the new car's tank size and consumption setting count as edits.
        loadCar(car.id, false)
    }

    fun setCostType(type: CostType, hasCategories: Boolean) {
        selectedCostType = type
        // The old category is dropped because it belongs to the previous type.
        selectedCostCategory = null
        typeHasCategories = hasCategories
        changeCost { it.copy(type = type.id, costCategory = null) }
    }

    fun setCostCategory(category: CostTypeCategory) {
        selectedCostCategory = category
        changeCost { it.copy(costCategory = category.id) }
    }

    fun onCalculateConsumptionChanged(calculate: Boolean) = changeCost { it.copy(calculateConsumption = calculate) }

    fun onFullTankChanged(fullTank: Boolean) = changeCost { it.copy(fullTankLoaded = fullTank) }

    fun onCarClicked() {
        // Reads the car count once, using user id 0 when none is known. The picker opens only when
        // the count is above zero.
        add(carRepository.observeCarCount(spInteractor.userEntity.id ?: 0)
                .take(1)
                .observeOnMainThread()
                .subscribe({ if (it > 0) onCarSelect() else handleCarError() }, { handleCarError() }))
    }

    private fun onCarSelect() = onViewReady(onNext = CarCostsEditPresenterOnCarSelectClosure)

    private fun handleCarError() = onViewReady(onNext = CarCostsEditPresenterHandleCarErrorClosure)

    fun onCostTypeClicked() = onTypeSelect()

    private fun onTypeSelect() = onViewReady(onNext = CarCostsEditPresenterOnTypeSelectClosure)

    fun onCategoryClicked() {
        val typeId = cost?.type
        // A category can only be chosen under a type. Without one, the same closure as the save
        // error path runs.
        if (typeId != null) onViewReady(onNext = CarCostsEditPresenterOnCategorySelectClosure1x1(typeId))
        else onViewReady(onNext = CarCostsEditPresenterHandleSaveErrorClosure2)
    }

    /**
     * Each dialog opener passes the value code along. The answer comes back through the matching
     * update method.
     */
    fun onNumberFieldClicked(valueType: Int) = onViewReady(onNext = CarCostsEditPresenterRequestNumberValueClosure(valueType, this))

    fun onFuelFieldClicked(valueType: Int) = onViewReady(onNext = CarCostsEditPresenterRequestFloatValueClosure(valueType, this))

    fun onDateFieldClicked(valueType: Int) = onViewReady(onNext = CarCostsEditPresenterRequestDateValueClosure(valueType, this))

    fun onTextFieldClicked(valueType: Int) = onViewReady(onNext = CarCostsEditPresenterRequestStringValueClosure(valueType, this, null))

    fun updateDate(valueType: Int, date: Date?) {
        // Only the date code changes the cost. Any other code does nothing.
        if (valueType == INPUT_DATE) changeCost { it.copy(issuedAt = date) }
    }

    fun updateFloat(valueType: Int, number: Float?) = when (valueType) {
        INPUT_QUANTITY -> changeCost { it.copy(currentLiters = number) }
        // A new price per liter also recomputes the liters loaded.
        INPUT_UNIT_PRICE -> changeCost { it.copy(pricePerLiter = number).withLoadedLiters() }
        else -> Unit
    }

    fun updateInteger(valueType: Int, number: Int?) = when (valueType) {
        // Whole-number dialog values are stored as floats in the cost.
        INPUT_VOLUME -> changeCost { it.copy(tankSize = number?.toFloat()) }
        INPUT_TACHO -> changeCost { it.copy(tacho = number?.toFloat()) }
        // A new price also recomputes the liters loaded from the current price per liter.
        INPUT_PRICE -> changeCost { it.copy(amount = number?.toFloat()).withLoadedLiters() }
        else -> Unit
    }

    fun updateText(valueType: Int, text: String?) {
        when (valueType) {
            INPUT_NOTE -> changeCost { it.copy(note = text) }
            // An attachment name goes to the selected attachment, not into the cost fields.
            INPUT_ATTACHMENT_NAME -> renameSelectedAttachment(text)
        }
    }

    private fun renameSelectedAttachment(name: String?) {
        val attachment = selectedAttachment ?: return
        // A blank name is ignored, so the old name stays.
        if (name.isNullOrBlank()) return
        val fileId = attachment.id
        if (fileId != null) {
            // For a saved file, the id is queued for sendAttachments and the new name is shown at
            // once through cost.files.
            removedFileIds.add(fileId)
            changeCost { it.copy(files = it.files?.map { file -> if (file.id == fileId) file.copy(name = name) else file }) }
        } else {
            // A new file is matched by its URI string against the attachment path. When nothing
            // matches, only the snapshot is refreshed.
            val index = filesToUpload.indexOfFirst { it.file.toURI().toString() == attachment.path }
            if (index >= 0) filesToUpload[index] = filesToUpload[index].copy(name = name)
            refreshFiles()
        }
    }

    fun selectAttachment(attachment: AttachmentModel) {
        selectedAttachment = attachment
    }

    fun deleteSelectedAttachment() {
        val attachment = selectedAttachment ?: return
        // Cleared first, so a second delete does nothing.
        selectedAttachment = null
        val fileId = attachment.id
        if (fileId != null) {
            // Queued only if the cost still lists the file. A pending rename of it is dropped.
            cost?.files?.find { it.id == fileId }?.let { filesToDelete.add(it) }
            removedFileIds.remove(fileId)
        } else {
            // A file not yet uploaded is just removed from the queue.
            filesToUpload.removeAll { it.file.toURI().toString() == attachment.path }
        }
        refreshFiles()
    }

    override fun onPhotoPicked(fileObservable: Observable<File>?) {
        // A null stream is ignored, and only its first file is taken.
        fileObservable
                ?.take(1)
                ?.subscribeOnIO()
                ?.observeOnMainThread()
                ?.subscribe({
                    filesToUpload.add(FileToUpload(it.name, it))
                    refreshFiles()
                }, CarCostsEditPresenterOnPhotoPickedClosure3)
                ?.let { add(it) }
    }

    override fun photoCopying(isCopying: Boolean) {
        if (isCopying) {
            // Progress shows only after 500 ms, so a copy that ends sooner cancels the timer first
            // and nothing shows.
            val timer = Observable.timer(500L, TimeUnit.MILLISECONDS)
                    .observeOnMainThread()
                    .subscribe({ onViewReady(onNext = CarCostsEditPresenterPhotoCopyingClosure1x1) }, CarCostsEditPresenterPhotoCopyingClosure2)
            copyingTimer = timer
            add(timer)
        } else {
            copyingTimer?.dispose()
            copyingTimer = null
            onViewReady(onNext = CarCostsEditPresenterPhotoCopyingClosure3)
        }
    }

    /**
     * Unsaved means the cost differs from the baseline or any attachment change is still pending.
     */
    private fun hasUnsavedChanges() = cost != savedCost || filesToUpload.isNotEmpty() || filesToDelete.isNotEmpty() || removedFileIds.isNotEmpty()

    /** Leaving asks first while there are unsaved changes, and tells of a cost added here. */
    fun canGoBack(): Boolean = when {
        // With changes, the view is asked to confirm, and false keeps the screen open.
        cost != null && hasUnsavedChanges() -> {
            confirmViewClose()
            false
        }
        // The closure handles leaving, so the caller gets false and must not close the screen
        // itself.
        costAdded -> {
            onViewReady(onNext = CarCostsEditPresenterSaveDataClosure5x1)
            false
        }
        else -> true
    }

    private fun confirmViewClose() = onViewReady(onNext = CarCostsEditPresenterConfirmViewCloseClosure)

    /** After a new cost is saved, the form starts another one for the same car. */
    fun onContinueConfirmed() = startNewCost(currentCar?.id ?: cost?.carId)

    fun saveCost() {
        val current = cost ?: return
        // Also clears old errors: a valid cost stores null, and the refresh removes them from the
        // view.
        errors = validateData(current)
        refreshFiles()
        if (errors == null) saveData(current)
    }

    /** Errors of the required values, or null when the cost can be sent. */
    private fun validateData(current: CarCost): CarCostError? {
        // One message list is shared by every empty required field.
        val required = listOf(context.string(R.string.error_empty_required_field))
        // Held in references so the closure invoked next can add its own errors and set the flag.
        val errorMessage = AtomicReference<CarCostErrorMessage?>(CarCostErrorMessage(
                carId = required.takeIf { current.carId == null },
                type = required.takeIf { current.type == null },
                costCategory = required.takeIf { typeHasCategories && current.costCategory == null },
                issuedAt = required.takeIf { current.issuedAt == null }))
        // Car, type and date are always required, and a category is required only when the type
        // has categories.
        val hasErrors = AtomicReference<Boolean?>(current.carId == null || current.type == null || current.issuedAt == null
                || (typeHasCategories && current.costCategory == null))
        CarCostsEditPresenterValidateDataClosure(errorMessage, this, hasErrors, current, filesToDelete, filesToUpload)
                .invoke(if (current.type == FUELING) current else current.copy(calculateConsumption = false))
        return if (hasErrors.get() == true) CarCostError(errorMessage.get()) else null
    }

    /**
     * Fueling-only values become null for any other type, so they are not sent.
     */
    private fun <T> CarCost.ifFueling(value: (CarCost) -> T?): T? = if (type == FUELING) value(this) else null

    private fun getCostRequest(current: CarCost) = CarCostEditRequest(
            carId = current.carId!!,
            type = current.type,
            costCategory = current.costCategory,
            tacho = current.tacho,
            issuedAt = current.issuedAt,
            note = current.note,
            amount = current.amount,
            amountCurrency = current.amountCurrency,
            loadedLiters = current.ifFueling(CarCostsEditPresenterGetCostRequestClosure1x1),
            currentLiters = current.ifFueling(CarCostsEditPresenterGetCostRequestClosure1x2),
            fullTankLoaded = current.ifFueling(CarCostsEditPresenterGetCostRequestClosure1x3),
            calculateConsumption = current.ifFueling(CarCostsEditPresenterGetCostRequestClosure1x4),
            tankSize = current.ifFueling(CarCostsEditPresenterGetCostRequestClosure1x5))

    /** Sends the cost, then renames, uploads and deletes its attachments, one after another. */
    private fun saveData(current: CarCost) {
        val request = getCostRequest(current)
        val costId = current.id
        onViewReady(onNext = CarCostsEditPresenterSaveDataClosure)
        // Records whether the cost itself reached the server, so an error can tell a failed cost
        // from a failed attachment.
        var costSent = false

        // A cost with an id is updated, and any other cost is created.
        add((if (costId != null) apiInteractor.updateCarCost(costId, request) else apiInteractor.createCarCost(request))
                .take(1)
                .doOnNext(CarCostsEditPresenterSaveDataClosure2x1(this, request))
                .subscribeOnIO()
                .observeOnMainThread()
                .flatMap { saved ->
                    costSent = true
                    if (costId == null) costAdded = true
                    // the attachments follow as edited here
                    savedCost = saved
                    // Only the new id is copied into the edited cost, so edits and pending
                    // attachments stay for sendAttachments.
                    cost = cost?.copy(id = saved.id)
                    sendAttachments(saved.id!!)
                }
                .ignoreElements()
                .observeOnMainThread()
                .subscribe({
                    // After all attachment calls finish, the edited cost becomes the baseline.
                    savedCost = cost
                    refreshFiles()
                    // An edited cost is finished through the closure. A new cost hides progress
                    // and leaves the form open.
                    if (costId != null) onViewReady(onNext = CarCostsEditPresenterSaveDataClosure5x1)
                    else {
                        // a new cost: the form may go on with another one
                        onViewReady { hideProgress() }
                        onViewReady(onNext = CarCostsEditPresenterOnNumberValueChangedClosure)
                    }
                }, {
                    onViewReady(onNext = CarCostsEditPresenterSaveDataClosure4x1)
                    handleSaveError(it, costSent)
                }))
    }

    private fun sendAttachments(costId: Int): Observable<Any> {
        // Renames apply to saved files with a queued id that are not also queued for deletion.
        // concatMap sends them one at a time.
        val renames = Observable.fromIterable(cost?.files.orEmpty().filter { it.id in removedFileIds && it !in filesToDelete })
                .concatMap { file ->
                    apiInteractor.updateCarCostAttachment(costId, file.id, file.name).subscribeOnIO().observeOnMainThread()
                            .doOnNext(CarCostsEditPresenterSaveDataClosure2x2x2(this))
                }
        // Iterates over a copy, so the callbacks can change the queue while uploads run.
        val uploads = Observable.fromIterable(filesToUpload.toList())
                .concatMap { upload ->
                    apiInteractor.createCarCostAttachment(costId, upload.name, upload.file).subscribeOnIO()
                            .map(CarCostsEditPresenterSaveDataClosure2x3x1(upload))
                            .observeOnMainThread()
                            .doOnNext(CarCostsEditPresenterSaveDataClosure2x3x2(this))
                }
        val deletes = Observable.fromIterable(filesToDelete.toList())
                .concatMap { file ->
                    apiInteractor.deleteCarCostAttachment(costId, file.id).subscribeOnIO()
                            .andThen(Observable.just(Unit))
                            .map(CarCostsEditPresenterSaveDataClosure2x4x1(file))
                            .observeOnMainThread()
                            .doOnNext(CarCostsEditPresenterSaveDataClosure2x4x2(this))
                }
        // Renames first, then uploads, then deletes. The first failure stops everything after it.
        return Observable.concat<Any>(renames, uploads, deletes)
    }

    private fun handleSaveError(error: Throwable, costSent: Boolean) {
        error.printStackTrace()
        when {
            error is NoInternetException -> showNoInternetError()
            // A 422 carries field errors, which are parsed into errors and shown. A type error
            // also runs the closure used for a missing type.
            error is HttpException && error.code() == 422 -> {
                errors = handleNetworkError(error, CarCostError::class.java)
                refreshFiles()
                if (!errors?.message?.type.isNullOrEmpty()) onViewReady(onNext = CarCostsEditPresenterHandleSaveErrorClosure2)
            }
            // the cost itself is saved, an attachment is not
            costSent -> onViewReady(onNext = CarCostsEditPresenterHandleSaveErrorClosure)
            else -> onViewReady(onNext = CarCostsEditPresenterHandleSaveErrorClosure3)
        }
    }

    fun deleteCost() {
        // Only a cost that has a server id can be deleted. For an unsaved cost this returns at
        // once.
        val costId = cost?.id ?: return
        onViewReady(onNext = CarCostsEditPresenterOnDeleteCostClosure)
        add(apiInteractor.deleteCarCost(costId)
                .subscribeOnIO()
                .observeOnMainThread()
                .subscribe({
                    onViewReady(onNext = CarCostsEditPresenterOnDeleteCostClosure2x1)
                }, {
                    onViewReady(onNext = CarCostsEditPresenterOnDeleteCostClosure3x1)
                    if (it is NoInternetException) showNoInternetError() else handleNetworkError<Unit>(it)
                }))
    }
}
