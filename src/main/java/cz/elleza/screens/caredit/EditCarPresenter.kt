/*
 * Drives the screen that edits an existing car or creates a new one, keeping the edited car in a
 * BehaviorSubject that the view redraws from on every emission. initWithBundle must run first: it
 * restores or defaults the state, binds the view to the subject and loads the manufacturer, model
 * and kind lists. After those lists arrive, the car is filled from the local repository, from a
 * passed API entity, or left empty. Every field change goes through sendSaveAndCopy, which also
 * recomputes the VIN attributes against the unedited original. saveCar sends an update or create
 * request, stores the server's answer locally and hands it to onFinish, or routes failures to
 * handleError; onSave writes the bundle keys initWithBundle reads.
 */
package cz.elleza.screens.caredit

import android.app.Application
import android.os.Bundle
import cz.alrenex.choosephoto.OnPhotoCopyingListener
import cz.alrenex.choosephoto.OnPhotoPickedListener
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.R
import cz.elleza.model.FileUrlImage
import cz.elleza.model.api.errorresponse.EditCarError
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.api.request.CreateCarRequest
import cz.elleza.model.api.request.UpdateCarRequest
import cz.elleza.model.db.dao.RoomAlertDao
import cz.elleza.model.entity.CarApiEntity
import cz.elleza.model.entity.CarEditableImage
import cz.elleza.model.entity.CarEquipment
import cz.elleza.model.entity.CarKind
import cz.elleza.model.entity.CarManufacturer
import cz.elleza.model.entity.CarModel
import cz.elleza.model.entity.CarTechDetails
import cz.elleza.model.entity.EditCarEntity
import cz.elleza.model.entity.VinAttributes
import cz.elleza.model.entity.VinValues
import cz.elleza.model.entity.toDbAlert
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.model.repository.CarRepository
import cz.elleza.model.repository.EnumRepository
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.utils.AlertsHelper
import cz.elleza.utils.ImageUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import retrofit2.HttpException
import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Also receives picked photos and the copying state from the photo chooser through the two
 * listener interfaces.
 */
class EditCarPresenter
    : BaseRxPresenter<IEditCarView>(), OnPhotoPickedListener, OnPhotoCopyingListener {

    companion object {
        val TAG = EditCarPresenter::class.java.name
    }

    // Injected by the init block during construction, so these are set before any method can be
    // called.
    @Inject
    lateinit var apiInteractor: IApiInteractor
    @Inject
    lateinit var ctx: Application
    @Inject
    lateinit var alertDao: RoomAlertDao
    @Inject
    lateinit var carRepository: CarRepository
    @Inject
    lateinit var enumRepository: EnumRepository

    // True only when the bundle carried "car_id". It makes saveCar send an update instead of a
    // create, and makes initEnums call loadCarData instead of the other loading paths.
    private var hasCarId = false
    // Stays 0 when no id was passed, so it is meaningful only while hasCarId is true.
    var carId: Int = 0
        private set

    // 0 = single-click mode, 1 = multi-select mode
    private var imageSelectionMode = 0
    // The most recently marked image, which onCarImagePrimaryClicked makes primary. Unmarking an
    // image does not clear it.
    private var selectedImage: CarEditableImage? = null

    // Car handed in through the "car_entity" key; initEnums uses it to fill the form only when no
    // car id was given.
    var preloadedCar: CarApiEntity? = null
        private set

    // Holds the car as currently edited; getCarEntityValue reads it and the view subscription made
    // in initWithBundle redraws every emission. It is created in initWithBundle, so touching it
    // earlier throws.
    lateinit var tempCarSubject: BehaviorSubject<EditCarEntity>
    // Unedited baseline, compared with the subject in confirmViewClose and diffed against edits in
    // sendSaveAndCopy, which throws while it is still null.
    var originalCar: EditCarEntity? = null
    val currentCar: EditCarEntity
        get() = getCarEntityValue()

    // vinAttributes is recomputed from vinOriginalAttributes on every edit; both are saved and
    // restored through the bundle.
    lateinit var vinAttributes: VinAttributes
    lateinit var vinOriginalAttributes: VinAttributes

    // Reset to null at the start of every save.
    var editError: EditCarError? = null

    // Filled only by the zip in initEnums and not written to the bundle. The id lookups in both
    // load methods use !! and need these set.
    var manufacturers: List<CarManufacturer>? = null
    var models: List<CarModel>? = null
    var kinds: List<CarKind>? = null


    // Builds originalCar from the API entity passed in the bundle and publishes it. Requires
    // preloadedCar and all three lists to be non-null, which initEnums meets by calling this only
    // after the lists arrive and only when preloadedCar is set. An id with no matching list entry
    // leaves that field null instead of failing.
    internal fun loadPreloadedData() {
        val car = preloadedCar!!
        vinAttributes = VinAttributes(car)
        // Copied so later merges start from the loaded values and not from the edited ones.
        vinOriginalAttributes = vinAttributes.copy()

        val manufacturer = if (car.carManufacturer != null) manufacturers!!.firstOrNull { r -> r.id == car.carManufacturer } else null
        val model = if (car.carModel != null) models!!.firstOrNull { r -> r.id == car.carModel } else null
        val kind = if (car.carKind != null) kinds!!.firstOrNull { r -> r.id == car.carKind } else null

        val carType = car.carType
        val tacho = car.tacho
        val registrationPlate = car.vehicleRegistrationPlate
        val name = car.name
        val manufacturedAt = car.manufacturedAt
        val registeredAt = car.registeredAt
        val purchasePrice = car.actualState?.price
        val purchaseDate = car.ownerState?.startedAt
        val equipments = car.equipments


        // A missing image list becomes an empty mutable list. Loaded images start unmarked and
        // keep their server id, and only a primary flag of exactly true makes one primary.
        val editableImages = if (car.images == null) {
            arrayListOf<CarEditableImage>()
        } else {
            ArrayList(car.images!!.map { img -> CarEditableImage(FileUrlImage(null, img.path), false, img.primary == true, img.id) })
        }

        val techDetails = CarTechDetails.getFromApiEntity(car)

        originalCar = EditCarEntity(manufacturer, model, carType, kind, name, tacho, registrationPlate, manufacturedAt, registeredAt, purchaseDate, purchasePrice, techDetails, equipments, editableImages)

        // Emits the baseline itself, so the subject and originalCar start out equal and
        // confirmViewClose sees no change.
        tempCarSubject.onNext(originalCar!!)
        onViewReady { EditCarPresenterLoadPreloadedDataClosure5(this, it) }
    }

    // Runs during construction, so the injected fields are usable from the first method call.
    init {
        App.appComponent.injectEditCar(this)
    }

    val context: Application
        get() = ctx

    // Leaves multi-select mode and clears every mark and the counter; the marks change in place on
    // the shared image objects without a new emission.
    fun resetImageSelection() {
        selectedImage = null
        markedCount = 0
        imageSelectionMode = 0
        getCarEntityValue().images.forEach {
            it.marked = false
        }
    }

    // Post-increment: with newImageName at 0 the dialog gets "0" and the field becomes 1. The
    // counter is saved in the bundle, so names keep rising after a restore.
    fun onAddPictureClicked() {
        onViewReady {
            displayChoosePhotoDialog((newImageName++).toString())
        }
    }

    // Deletes on the server first; the local row is removed in doOnComplete, so only after the
    // server call completes. Only HTTP and no-internet errors get a response.
    fun onCarDeleteClicked() {
        val request = apiInteractor
                .deleteCar(spInteractor.userEntity.id!!, carId)
                .subscribeOnIO()
                .doOnComplete {
                    carRepository.deleteCar(carId)
                }
                .observeOnMainThread()
        add(request.subscribe({
            onViewReady {
                EditCarPresenterOnCarDeleteClickedClosure2x1(this, it)
            }
        }, {
            when (it) {
                is HttpException -> {
                    handleNetworkError(it)
                }
                is NoInternetException -> {
                    showNoInternetError()
                }
            }
        }))
    }

    // Raised and lowered by onCarImageSingleClick and reset to 0 by resetImageSelection.
    var markedCount = 0
        private set

    // A long press switches into multi-select only from mode 0, then marks the pressed image
    // through the single-click path; in mode 1 it does nothing.
    fun onCarImageLongClick(image: CarEditableImage, position: Int) {
        if (imageSelectionMode == 0) {
            imageSelectionMode = 1
            onViewReady {
                EditCarPresenterOnCarImageLongClickClosure(this, it)
            }
            onCarImageSingleClick(image, position)
        }
    }

    var newImageName: Int = 0

    // Filled by onCarImageRemovalClicked with the images removed in that action, replacing any
    // earlier batch. sendEditCarRequest walks it after the update request succeeds.
    var images = arrayListOf<CarEditableImage>()
        private set

    // Clears the primary and marked flags on every image, then makes selectedImage primary; if
    // nothing was selected, no image is primary. The flags change in place without a new emission.
    fun onCarImagePrimaryClicked() {
        getCarEntityValue().images.forEach {
            it.primary = false
            it.marked = false
        }
        selectedImage?.primary = true
        onViewReady {
            EditCarPresenterOnCarImagePrimaryClickedClosure2(this, it)
        }
    }

    // Copies the marked images into images before removing them in place from the entity's list.
    // The cast succeeds for the ArrayList that both load paths and onPhotoPicked build.
    fun onCarImageRemovalClicked() {
        images.clear()
        images.addAll(getCarEntityValue().images.filter { it.marked })

        getCarEntityValue().images.filter { it.marked }.forEach {
            (getCarEntityValue().images as MutableList).remove(it)
        }
        onViewReady {
            EditCarPresenterOnCarImageRemovalClickedClosure4(this, it)
        }
    }

    // Ignored outside multi-select. It toggles the mark and keeps markedCount in step: marking A
    // then B gives a count of 2 with B selected, and unmarking B gives 1 with B still selected.
    fun onCarImageSingleClick(image: CarEditableImage, position: Int) {
        if (imageSelectionMode == 1) {
            image.marked = !image.marked

            if (image.marked) {
                markedCount++
            } else {
                markedCount--
            }

            if (image.marked) {
                selectedImage = image
            }

            onViewReady {
                EditCarPresenterOnCarImageSingleClickClosure(position)(this, it)
            }
        }
    }

    // Each request id sets one date through sendSaveAndCopy; a null date clears the field and
    // unknown ids are ignored.
    fun onDateFieldChanged(requestId: Int, date: Date?) {
        when (requestId) {
            16 -> sendSaveAndCopy(getCarEntityValue().copy(manufactDate = date))
            17 -> sendSaveAndCopy(getCarEntityValue().copy(firstRegDate = date))
            18 -> sendSaveAndCopy(getCarEntityValue().copy(acquisDate = date))
        }
    }

    // An id that matches no list entry sets that field to null; unknown request ids are ignored.
    fun onSelectionChanged(requestId: Int, selectedItemId: String) {
        when (requestId) {
            // manufacturer picked, the model is cleared
            10 -> {
                sendSaveAndCopy(getCarEntityValue().copy(
                        manufacturer = manufacturers?.firstOrNull {
                            it.id == selectedItemId
                        },
                        model = null))
            }
            // model picked, the name is filled in when empty
            11 -> {
                sendSaveAndCopy(getCarEntityValue().copy(model = models?.firstOrNull {
                    it.id == selectedItemId
                }))

                // Reads the subject again after the model emission above, so the name is built
                // from the newly chosen model; the view receives two emissions.
                if (getCarEntityValue().name.isNullOrEmpty()) {
                    sendSaveAndCopy(getCarEntityValue().copy(name = getCarEntityValue().manufacturer?.carManufacturer + " " + getCarEntityValue().model?.carModel))
                }
            }
            // car kind picked, manufacturer and model are cleared
            14 -> {
                sendSaveAndCopy(getCarEntityValue().copy(manufacturer = null, model = null, kind = kinds?.firstOrNull {
                    it.id == selectedItemId
                }))
            }
        }
    }

    // Passes the VIN and attribute list captured before the request, not the current ones, to the
    // closure.
    internal fun onFinish(returnedEntity: CarApiEntity, oldVin: String?, oldVinAttrs: List<String>) {
        onViewReady {
            EditCarPresenterOnFinishClosure(oldVin, returnedEntity, this@EditCarPresenter, oldVinAttrs)(this, it)
        }
    }

    // Throws if initWithBundle has not yet created the subject.
    internal fun getCarEntityValue(): EditCarEntity {
        return tempCarSubject.value!!
    }

    fun onNumberFieldChanged(requestId: Int, number: Int?) {
        when (requestId) {
            // speedometer must not be lower than the current value
            12 -> {
                // A null on either side counts as 0. With 50000 stored, entering 40000 or clearing
                // the field reopens the dialog showing 50000 and nothing is saved. With nothing
                // stored, any value is accepted.
                if ((number ?: 0) < (getCarEntityValue().speedometer
                                ?: 0)) {
                    onViewReady {
                        displayNumberfieldDialog(12,
                                R.string.registration_car_odometer_error, getCarEntityValue().speedometer,
                                ctx.getString(R.string.registration_car_odometer_error_attr_lower), 10)
                    }
                } else {
                    sendSaveAndCopy(getCarEntityValue().copy(speedometer = number))
                }
            }
            // The purchase price is stored without a range check.
            19 -> {
                sendSaveAndCopy(getCarEntityValue().copy(acquisPrice = number))
            }
        }
    }

    // The first closure runs for every error. HTTP errors are parsed into EditCarError and lead to
    // a second view call only when that error has a message; other error types get no further
    // handling.
    internal fun handleError(it: Throwable) {
        onViewReady {
            EditCarPresenterHandleErrorClosure(this, it)
        }
        when (it) {
            is HttpException -> {
                (handleNetworkError(it, EditCarError::class.java))?.let { error ->
                    if (error.message != null) {
                        onViewReady {
                            EditCarPresenterHandleErrorClosure2(error, this@EditCarPresenter)(this, it)
                        }
                    }
                }
            }
            is NoInternetException -> {
                showNoInternetError()
            }
        }
    }

    // Hides loading when a view reattaches during multi-select, then subscribes again to all of
    // that view's event streams.
    override fun onTakeView(view: IEditCarView) {
        super.onTakeView(view)
        if (imageSelectionMode == 1) {
            view.hideLoading()
        }
        initClickEvents(view)
    }

    // Each stream is tied to the view's lifetime by bindToView, so every new view gets fresh
    // subscriptions. Each event is forwarded to its closure through onViewReady.
    fun initClickEvents(view: IEditCarView) {
        with(view) {
            getCopyPhotoClicks()
                    .compose(bindToView())
                    .doOnNext { onViewReady { EditCarPresenterInitClickEventsClosure1x1(this@EditCarPresenter)(this, it) } }
                    .subscribe{}
            getBackClicks()
                    .compose(bindToView())
                    .doOnNext { onViewReady { EditCarPresenterInitClickEventsClosure3x1(this@EditCarPresenter)(this, it) } }
                    .subscribe{}
            getAddPhotoClicks()
                    .compose(bindToView())
                    .doOnNext { onViewReady { EditCarPresenterInitClickEventsClosure5x1(this, it) } }
                    .subscribe{}
            getImageDeleteClicks()
                    .compose(bindToView())
                    .doOnNext { onViewReady { EditCarPresenterInitClickEventsClosure7x1(this@EditCarPresenter)(this, it) } }
                    .subscribe{}
            getCarKindClicks()
                    .compose(bindToView())
                    .doOnNext { onViewReady { EditCarPresenterInitClickEventsClosure9x1(this@EditCarPresenter)(this, it) } }
                    .subscribe{}
            getTechDetailsClicks()
                    .compose(bindToView())
                    .doOnNext { onViewReady { EditCarPresenterInitClickEventsClosure11x1(this@EditCarPresenter)(this, it) } }
                    .subscribe{}
            getManufacturerClicks()
                    .compose(bindToView())
                    .doOnNext { onViewReady { EditCarPresenterInitClickEventsClosure13x1(this@EditCarPresenter)(this, it) } }
                    .subscribe{}
            getEquipmentClicks()
                    .compose(bindToView())
                    .doOnNext { onViewReady { EditCarPresenterInitClickEventsClosure15x1(this@EditCarPresenter)(this, it) } }
                    .subscribe{}
            getVinChanges()
                    .compose(bindToView())
                    .doOnNext { onViewReady { EditCarPresenterInitClickEventsClosure17x1(this@EditCarPresenter)(this, it) } }
                    .subscribe{}
            getDateClicks()
                    .compose(bindToView())
                    .doOnNext { onViewReady { EditCarPresenterInitClickEventsClosure19x1(this@EditCarPresenter)(this, it) } }
                    .subscribe{}
            getSaveClicks()
                    .compose(bindToView())
                    .doOnNext { onViewReady { EditCarPresenterInitClickEventsClosure21x1(this@EditCarPresenter)(this, it) } }
                    .subscribe{}
            // Subscribes with the handler directly instead of through doOnNext, with the same
            // effect.
            getPrimaryPhotoClicks()
                    .compose(bindToView())
                    .subscribe{onViewReady { EditCarPresenterInitClickEventsClosure23x1(this@EditCarPresenter)(this, it) }}
            getKindClicks()
                    .compose(bindToView())
                    .subscribe{onViewReady { EditCarPresenterInitClickEventsClosure24x1(this@EditCarPresenter)(this, it) }}
            getDeletePhotoClicks()
                    .compose(bindToView())
                    .doOnNext { onViewReady { EditCarPresenterInitClickEventsClosure25x1(this@EditCarPresenter)(this, it) }}
                    .subscribe{}
        }
    }


    // A null result changes nothing.
    fun onTechDetailsChanged(entity: CarTechDetails?) {
        if (entity != null) {
            sendSaveAndCopy(getCarEntityValue().copy(technicalDetails = entity))
        }
    }

    // Each request id sets one text field, storing null as given; unknown ids are ignored.
    fun onTextFieldChanged(requestId: Int, text: String?) {
        when (requestId) {
            13 -> {
                sendSaveAndCopy(getCarEntityValue().copy(name = text))
            }
            15 -> {
                sendSaveAndCopy(getCarEntityValue().copy(carType = text))
            }
            20 -> {
                sendSaveAndCopy(getCarEntityValue().copy(vehicleRegistrationPlate = text))
            }
        }
    }

    // The merge always starts from vinOriginalAttributes and compares the original car with the
    // new one, so the result depends only on those and not on earlier edits. The field is set
    // before the emission, so the view subscriber, which reads it on delivery, draws it together
    // with the new car.
    fun sendSaveAndCopy(newEntity: EditCarEntity) {
        vinAttributes = vinOriginalAttributes.merge(VinValues(originalCar!!), VinValues(newEntity))
        tempCarSubject.onNext(newEntity)
    }

    // Progress is shown before either request starts.
    fun saveCar() {
        onViewReady {
            showProgress()
        }
        editError = null

        if (hasCarId) {
            sendEditCarRequest()
        } else {
            sendNewCarRequest()
        }
    }

    // The VIN decides between the two update endpoints. After the update, each image from the last
    // removal batch with no local file goes through a completable, and the car detail is fetched
    // again; with no such image, the update result passes straight on. The final entity replaces
    // the stored one before onFinish receives it.
    fun sendEditCarRequest() {
        val car = getCarEntityValue()
        val user = spInteractor.userEntity
        val vin = car.technicalDetails.vin
        val vinAttrs = vinAttributes.toList()

        val res = if (vin != null) {
            apiInteractor.updateCarWithVin(vin, user.id!!, carId, UpdateCarRequest.fromEditCarEntity(car, vinAttrs))
        } else {
            apiInteractor.updateCar(user.id!!, carId, UpdateCarRequest.fromEditCarEntity(car, vinAttrs))
        }.flatMap(EditCarPresenterSendEditCarRequestClosure(car, this, user))
                .flatMap { result ->
                    val newImages = images.filter { it.image.file == null }
                    if (newImages.isNotEmpty()) {
                        Observable.fromIterable(newImages)
                                .flatMapCompletable(EditCarPresenterSendEditCarRequestClosure2x1(this, user))
                                .andThen(apiInteractor.getCarDetail(user.id, carId))
                    } else {
                        Observable.just(result)
                    }
                }.flatMap(EditCarPresenterSendEditCarRequestClosure3(car, this, user))
                .doOnNext {
                    carRepository.replaceEntity(it, user.id)
                }.subscribeOnIO().observeOnMainThread()

        res.subscribe({
            onFinish(it, vin, vinAttrs)
        }, {
            handleError(it)
        })
    }

    // Uses the same VIN choice as the update path. The created car is stored locally, becomes the
    // last visited car and gets its default alerts before onFinish runs. Alert creation never
    // fails this chain, because createCarAlerts turns errors into Unit.
    fun sendNewCarRequest() {
        val car = getCarEntityValue()
        val user = spInteractor.userEntity
        val vin = car.technicalDetails.vin
        val vinAttrs = vinAttributes.toList()

        val res = if (vin != null) {
            apiInteractor.createCarWithVin(vin, user.id!!, CreateCarRequest.fromEditCarEntity(car, vinAttrs))
        } else {
            apiInteractor.createCar(user.id!!, CreateCarRequest.fromEditCarEntity(car, vinAttrs))
        }.flatMap(EditCarPresenterSendNewCarRequestClosure(car, this, user))
                .doOnNext {
                    carRepository.replaceEntity(it, user.id)
                    spInteractor.setLastVisitedCarId(it.id)
                }.flatMap { newCar ->
                    createCarAlerts(newCar.id, newCar.manufacturedAt).map(EditCarPresenterSendNewCarRequestClosure3x1(newCar))
                }.subscribeOnIO().observeOnMainThread()

        res.subscribe({
            onFinish(it, vin, vinAttrs)
        }, {
            handleError(it)
        })
    }

    // Only the first file is used. It is compressed on an IO thread and appended as an unmarked,
    // non-primary image to a copy of the list. The copy is pushed straight to the subject, so
    // vinAttributes is not recomputed. A failure is printed and reported to the view.
    override fun onPhotoPicked(fileObservable: Observable<File>?) {
        add(fileObservable
                ?.take(1)
                ?.observeOn(Schedulers.io())
                ?.doOnNext {
                    val file = ImageUtils.compressToFile(it, 1080, ctx)

                    tempCarSubject.onNext(getCarEntityValue().copy(
                            images = ArrayList<CarEditableImage>(getCarEntityValue().images).apply {
                                add(CarEditableImage(
                                        FileUrlImage(file),
                                        false,
                                        false
                                ))
                            }))
                }
                ?.subscribeOnIO()
                ?.observeOnMainThread()
                ?.subscribe({
                }, {
                    it.printStackTrace()
                    onViewReady { EditCarPresenterOnPhotoPickedClosure3x1(this, it) }
                }))
    }

    // When copying starts, the closure runs only after a 200 ms timer on the main thread. When
    // copying ends, progress hides at once; a timer error also hides progress.
    override fun photoCopying(isCopying: Boolean) {
        if (isCopying) {
            add(Observable
                    .timer(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        onViewReady {
                            EditCarPresenterPhotoCopyingClosure1x1(this, it)
                        }
                    }, {
                        onViewReady {
                            hideProgress()
                        }
                    }))
        } else {
            onViewReady {
                hideProgress()
            }
        }
    }

    // Missing keys fall back to an empty car and empty VIN attributes; originalCar may stay null
    // until loading finishes.
    override fun initWithBundle(arguments: Bundle) {
        val currentCar = arguments.getParcelable<EditCarEntity>("current_car") ?: EditCarEntity()
        originalCar = arguments.getParcelable<EditCarEntity>("original_car")

        vinAttributes = arguments.getParcelable<VinAttributes>("vin_attributes") ?: VinAttributes()
        vinOriginalAttributes = arguments.getParcelable<VinAttributes>("original_vin_attributes") ?: VinAttributes()

        // Must exist before the view subscription below and before any call to getCarEntityValue.
        tempCarSubject = BehaviorSubject.createDefault(currentCar!!)

        if (arguments.containsKey("car_id")) {
            hasCarId = true
            carId = arguments.getInt("car_id")
        }
        if (arguments.containsKey("car_entity")) {
            preloadedCar = arguments.getParcelable<CarApiEntity>("car_entity")
        }
        // deliverLatestCache redraws the view with each new car, passing the vinAttributes value
        // current at delivery.
        add(subscribeDelivery(
                deliverLatestCache(tempCarSubject.observeOnMainThread())) { car ->
                    showEditCar(car, hasCarIdGiven(), vinAttributes)
                })

        newImageName = arguments.getInt("new_image_name", 0)

        // Reloading is skipped only if the baseline and all three lists are already set. onSave
        // stores none of the lists, so a freshly created presenter always runs initEnums and its
        // loading branch.
        if (originalCar == null || manufacturers == null
                || models == null || kinds == null) {
            initEnums()
        }
    }

    fun hasCarIdGiven(): Boolean {
        return hasCarId
    }

    // Writes the keys initWithBundle reads; original_car is written even when null.
    override fun onSave(state: Bundle) {
        super.onSave(state)
        if (hasCarId) {
            state.putInt("car_id", carId)
        }
        preloadedCar?.let {
            state.putParcelable("car_entity", it)
        }
        tempCarSubject.value?.let {
            state.putParcelable("current_car", it)
        }
        state.putParcelable("original_car", originalCar)

        state.putParcelable("vin_attributes", vinAttributes)
        state.putParcelable("original_vin_attributes", vinOriginalAttributes)
        state.putInt("new_image_name", newImageName)
    }

    // Returns true when the edited car equals the baseline; otherwise asks the view to close and
    // returns false.
    fun confirmViewClose(): Boolean {
        if (originalCar == getCarEntityValue()) {
            return true
        }
        onViewReady { closeScreen() }
        return false
    }

    // Sends eleven default alerts in one request, and only the fourth uses the manufacture date.
    // Each returned alert is inserted into the local database under the user id. Any error becomes
    // a single Unit, so callers always continue.
    internal fun createCarAlerts(carId: Int, manufacturedAt: Date?): Observable<Unit> {
        val userId = spInteractor.userEntity.id!!
        return apiInteractor.createAlerts(userId, listOf(
                AlertsHelper.firstDefaultAlert(ctx, carId),
                AlertsHelper.secondDefaultAlert(ctx, carId),
                AlertsHelper.thirdDefaultAlert(ctx, carId),
                AlertsHelper.fourthDefaultAlert(ctx, carId, manufacturedAt),
                AlertsHelper.fifthDefaultAlert(ctx, carId),
                AlertsHelper.sixthDefaultAlert(ctx, carId),
                AlertsHelper.seventhDefaultAlert(ctx, carId),
                AlertsHelper.eighthDefaultAlert(ctx, carId),
                AlertsHelper.createAlert(
                        ctx,
                        carId,
                        AlertsHelper.AlertType.PAYMENT_INSURANCE.type,
                        null,
                        null,
                        false
                ),
                AlertsHelper.createAlert(
                        ctx,
                        carId,
                        AlertsHelper.AlertType.PAYMENT_ACCIDENT.type,
                        null,
                        null,
                        false
                ),
                AlertsHelper.createAlert(
                        ctx,
                        carId,
                        AlertsHelper.AlertType.CARD_REPLACEMENT.type,
                        null,
                        null,
                        false
                )
        )).doOnNext { alerts ->
            alerts.forEach {
                alertDao.insert(it.toDbAlert(userId))
            }
        }.map {}.onErrorResumeNext { _: Throwable ->
            Observable.just(Unit)
        }
    }

    // Calls the first closure, then waits for all three lists. zip pairs their first emissions and
    // deliverFirst passes on only the first result, so the branch below runs once. The zip side
    // effect stores the lists and re-emits the current car so the view redraws with them.
    fun initEnums() {
        onViewReady {
            EditCarPresenterInitEnumsClosure(this, it)
        }

        val enums = Observables.zip(
                enumRepository.observeManufacturers(),
                enumRepository.observeModels(),
                enumRepository.observeKinds()) { manu, mod, kind ->
            manufacturers = manu
            models = mod
            kinds = kind
            tempCarSubject.onNext(getCarEntityValue())
        }

        add(subscribeDelivery(deliverFirst(enums.subscribeOnIO().observeOnMainThread()), {
            // A car id takes priority over a preloaded car; with neither, an empty EditCarEntity
            // becomes the baseline.
            if (hasCarIdGiven()) {
                loadCarData()
            } else if (preloadedCar != null) {
                loadPreloadedData()
            } else {
                originalCar = EditCarEntity()
                if (currentCar == null) {
                    tempCarSubject.onNext(originalCar!!)
                }
                onViewReady { EditCarPresenterInitEnumsClosure3x1(this, it) }
            }
        }, { error ->
            onViewReady { EditCarPresenterInitEnumsClosure4x1(this, it) }
            when (error) {
                is HttpException -> this@EditCarPresenter.handleNetworkError(error)
                is NoInternetException -> this@EditCarPresenter.showNoInternetError()
            }
        }))
    }

    // Takes one car detail from the repository and builds originalCar from it as loadPreloadedData
    // does, but from database fields: equipment pairs become CarEquipment and the profile flag
    // marks the primary image. A missing tech detail throws inside doOnSuccess and reaches the
    // error callback, which prints it and notifies the view.
    internal fun loadCarData() {
        add(carRepository
                .observeCarDetail(carId)
                .firstElement()
                .subscribeOnIO()
                .doOnSuccess { detail ->
                    val car = detail.car

                    vinAttributes = VinAttributes(detail)
                    vinOriginalAttributes = vinAttributes.copy()

                    val manufacturer = if (car.carManufacturerId != null) manufacturers!!.firstOrNull { r -> r.id == car.carManufacturerId } else null
                    val model = if (car.carModelId != null) models!!.firstOrNull { r -> r.id == car.carModelId } else null
                    val kind = if (car.carKindId != null) kinds!!.firstOrNull { r -> r.id == car.carKindId } else null

                    val carType = car.carType
                    val tacho = car.tacho
                    val registrationPlate = car.registrationPlate
                    val name = car.name
                    val manufacturedAt = car.manufacturedAt
                    val registeredAt = car.registeredAt
                    val purchasePrice = detail.actualState?.price
                    val purchaseDate = detail.ownerState?.startedAt
                    val equipments = car.equipments?.map { dbItem -> CarEquipment(dbItem.first, dbItem.second) }


                    val editableImages = ArrayList(detail.images.map { img -> CarEditableImage(FileUrlImage(null, img.path), false, img.profile == true, img.id) })


                    val techDetails = CarTechDetails.getFromDBEntity(detail.carTechDetail!!)

                    originalCar = EditCarEntity(manufacturer, model, carType, kind, name, tacho, registrationPlate, manufacturedAt, registeredAt, purchaseDate, purchasePrice, techDetails, equipments, editableImages)

                    tempCarSubject.onNext(originalCar!!)
                }
                .subscribe({
                    onViewReady {
                        EditCarPresenterLoadCarDataClosure2x1(this, it)
                    }
                }, {
                    it.printStackTrace()
                    onViewReady {
                        EditCarPresenterLoadCarDataClosure3x1(this, it)
                    }
                }))
    }
}
