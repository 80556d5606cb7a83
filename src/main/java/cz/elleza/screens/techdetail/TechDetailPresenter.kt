/*
 * Presenter for a car technical details screen. It reads the details, VIN attributes, car id, mode
 * and an optional pending error from a Bundle built by createBundle, and keeps the edited details
 * in a BehaviorSubject. Each emission is paired with the view and drawn with body style and fuel
 * names, which are looked up in enum lists loaded from the database or the API. Selection
 * callbacks, keyed by request id, copy the current details with one field changed and pass them to
 * updateEntity, which also recomputes the VIN attributes. initWithBundle must run before any
 * method that reads carEntitySub, because that field is lateinit.
 */
package cz.elleza.screens.techdetail

import android.app.Application
import android.os.Bundle
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.model.api.errorresponse.EditCarError
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.db.dao.RoomCarBodyDao
import cz.elleza.model.db.dao.RoomCarFuelDao
import cz.elleza.model.db.entities.toCarBodyStyle
import cz.elleza.model.db.entities.toCarFuel
import cz.elleza.model.entity.CarApiEntity
import cz.elleza.model.entity.CarBodyStyle
import cz.elleza.model.entity.CarFuel
import cz.elleza.model.entity.CarTechDetails
import cz.elleza.model.entity.VinAttributes
import cz.elleza.model.entity.VinTechnicalValues
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.model.repository.CarRepository
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.utils.TechEnumsHelper
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import org.jetbrains.anko.bundleOf
import retrofit2.HttpException
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

/**
 * Presenter for the car technical details screen.
 */
class TechDetailPresenter : BaseRxPresenter<ITechDetailView>() {

    //region DI
    @Inject
    lateinit var apiInteractor: IApiInteractor

    /**
     * Also exposed through the application getter below.
     */
    @Inject
    lateinit var ctx: Application

    @Inject
    lateinit var fuelDao: RoomCarFuelDao

    @Inject
    lateinit var carBodyStyleDao: RoomCarBodyDao

    @Inject
    lateinit var carRepository: CarRepository
    //endregion

    //region Properties
    /**
     * Current un-saved car entity
     */
    lateinit var carEntitySub: BehaviorSubject<CarTechDetails>
    /**
     * Both getters only re-expose lateinit fields, so reading either before initWithBundle or
     * injection throws UninitializedPropertyAccessException.
     */
    val carEntitySubject get() = carEntitySub
    val application: Application get() = ctx

    /**
     * Car details passed in the arguments
     */
    var originalDetails: CarTechDetails? = null
        /**
         * Set only in initWithBundle. It is the baseline for the change check in confirmViewClose
         * and for the VIN merge in updateEntity.
         */
        private set

    /**
     * Id of car to be saved.
     */
    var carId = 0
        /**
         * Stays 0 when the bundle has no carIdKey, because createBundle writes that key only for a
         * non-null carId and Bundle.getInt returns 0 for a missing key.
         */
        private set
    /**
     * A pending error from the arguments. It is shown once, after the next details emission is
     * drawn, and then cleared; until then onSave keeps it.
     */
    var editCarError: EditCarError? = null
        private set
    /**
     * Both lists are null until the zip in initEnumsDownload emits. Until then the name lookups in
     * the details subscriber return null.
     */
    var fuels: List<CarFuel>? = null
    var bodyStyles: List<CarBodyStyle>? = null

    /**
     * Current screen mode.
     */
    private var mode: Int = modeView

    /**
     * Vin attributes, recomputed on every change of the details
     */
    var vinAttributes = VinAttributes()
        /**
         * Set before each onNext in updateEntity, so the subscriber in initWithBundle always draws
         * matching attributes.
         */
        private set

    /**
     * Copy of the passed vin attributes, does not change
     */
    private var originalVinAttributes = VinAttributes()
    //endregion

    //region Init
    init {
        // Injection runs in init, so the DAOs and the repository are ready before initWithBundle
        // starts the enum loading.
        App.appComponent.injectTechDetail(this)
    }

    /**
     * Initialize car entity from passed bundle
     */
    override fun initWithBundle(arguments: Bundle) {
        originalDetails = arguments.getParcelable(entityKey)
        // The VIN attributes are required; a bundle without them throws here.
        vinAttributes = arguments.getParcelable<VinAttributes>(vinAttrsKey)!!
        // A fixed copy, so each merge starts from the passed attributes rather than from earlier
        // merge results.
        originalVinAttributes = vinAttributes.copy()
        carId = arguments.getInt(carIdKey)
        mode = arguments.getInt(modeKey)
        // A BehaviorSubject replays its latest value, so a view that attaches later still gets the
        // current edit.
        carEntitySub = BehaviorSubject.createDefault(originalDetails)

        if (arguments.containsKey(errorEntityKey)) {
            editCarError = arguments.getParcelable(errorEntityKey)
        }

        // For each emission, the body style and fuel ids of the details are matched against the
        // loaded lists to get their names. The error is displayed only after the details are
        // drawn, then cleared, so it shows once.
        add(pairWithView<CarTechDetails>(carEntitySub)
                .observeOnMainThread()
                .subscribe { pair ->
                    val carBodyStyle = bodyStyles?.firstOrNull { carBody -> carBody.id == pair.second!!.carBodyStyleId }
                            ?.carBodyStyle
                    val carFuel = fuels?.firstOrNull { fuel -> fuel.id == pair.second!!.fuelId }?.fuel
                    pair.first.view?.showCarDetails(pair.second!!, vinAttributes, carBodyStyle, carFuel)
                    if (editCarError != null) {
                        displayError(editCarError!!)
                        editCarError = null
                    }
                })

        // Called after carEntitySub exists, because its success handler re-emits the subject's
        // current value.
        initEnumsDownload()
    }

    override fun onSave(state: Bundle?) {
        super.onSave(state)

        // The original details are saved, not the current edit. On restore, initWithBundle reads
        // these same keys, so the saved vinAttributes become the new originalVinAttributes
        // baseline.
        state?.putParcelable(entityKey, originalDetails)
        state?.putParcelable(vinAttrsKey, vinAttributes)
        state?.putInt(carIdKey, carId)
        state?.putInt(modeKey, mode)

        // Written only while an error is still pending, matching the containsKey check in
        // initWithBundle.
        editCarError?.apply {
            state?.putParcelable(errorEntityKey, editCarError)
        }
    }

    override fun onTakeView(view: ITechDetailView) {
        super.onTakeView(view)
        // Click streams are wired for each view that is taken.
        initClickEvents(view)
    }

    //endregion

    //region Business Methods

    /**
     * Loads fuel and body style enums, from the database or from the API when the database is empty.
     */
    fun initEnumsDownload() {
        /**
         * Fuel enums
         */
        val fuelsSource = fuelDao.observeFuels()
                .toObservable()
                .flatMap { fuels ->
                    if (fuels.isEmpty()) {
                        // The API is queried only when the fuel table is empty. Each API list
                        // passes through the closure before it is emitted.
                        apiInteractor.listFuels().doOnNext(TechDetailPresenterInitEnumsDownloadAllFuelsClosure1x1(this))
                    } else {
                        Observable.just(fuels.map { fuel -> fuel.toCarFuel() })
                    }
                }

        /**
         * Body styles
         */
        val bodyStylesSource = carBodyStyleDao.observeBodyStyles()
                .toObservable()
                .flatMap { bStyles ->
                    if (bStyles.isEmpty()) {
                        // Same fallback as for fuels: the API is used only when the body style
                        // table is empty.
                        apiInteractor.listBodyStyles().doOnNext(TechDetailPresenterInitEnumsDownloadAllBodyStylesClosure1x1(this))
                    } else {
                        Observable.just(bStyles.map { bStyle -> bStyle.toCarBodyStyle() })
                    }
                }

        // combine all sources together
        add(Observables.zip(fuelsSource, bodyStylesSource) { fuelConverted, bodyStylesConverted ->
            this@TechDetailPresenter.fuels = fuelConverted
            this@TechDetailPresenter.bodyStyles = bodyStylesConverted
        }
                .subscribeOnIO()
                .observeOnMainThread()
                .subscribe(
                        {
                            // Re-emits the unchanged details, so the view redraws with names that
                            // can now be resolved.
                            carEntitySub.onNext(carEntitySub.value!!)
                        },
                        {
                            // Only HTTP and no-internet errors are reported; any other error is
                            // dropped here.
                            if (it is HttpException) {
                                handleNetworkError(it)
                            } else if (it is NoInternetException) {
                                showNoInternetError()
                            }
                        }
                ))

    }

    /**
     * Request id 10 sets the body style and 14 sets the fuel. An id that is not in the loaded
     * list, or a list not loaded yet, makes firstOrNull return null, which clears the field. For
     * example, selecting "x" when no style has id "x" gives carBodyStyleId = null.
     */
    fun applySelectedItemId(requestId: Int, selectedItemId: String) {
        when (requestId) {
            10 -> updateEntity(carEntitySub.value!!.copy(
                    carBodyStyleId = bodyStyles?.firstOrNull { style -> style.id == selectedItemId }?.id))
            14 -> updateEntity(carEntitySub.value!!.copy(
                    fuelId = fuels?.firstOrNull { fuel -> fuel.id == selectedItemId }?.id))
        }
    }

    fun applyEnumSelection(requestId: Int, selectedItemResId: Int) {
        // Request id 16 sets propulsion and 18 sets transmission. The picked string resource id is
        // converted to a stored key by TechEnumsHelper.
        if (requestId == 16) {
            updateEntity(carEntitySub.value!!.copy(propulsion = TechEnumsHelper.driveResToKey(selectedItemResId)))
        } else if (requestId == 18) {
            updateEntity(carEntitySub.value!!.copy(transmission = TechEnumsHelper.transmissionResToKey(selectedItemResId)))
        }
    }

    fun applyNumberSelection(requestId: Int, number: Int?) {
        // Ids 12, 13, 15 and 17 map to displacement, doors, power and seats. A null number clears
        // the field; any other id is ignored.
        when (requestId) {
            12 -> updateEntity(carEntitySub.value!!.copy(engineDisplacement = number))
            13 -> updateEntity(carEntitySub.value!!.copy(doors = number))
            15 -> updateEntity(carEntitySub.value!!.copy(power = number))
            17 -> updateEntity(carEntitySub.value!!.copy(seats = number))
        }
    }

    fun applyTextInput(requestId: Int, text: String?) {
        // Id 11 sets the colour and 19 sets the VIN; other ids change nothing.
        if (requestId == 11) {
            updateEntity(carEntitySub.value!!.copy(color = text))
        } else if (requestId == 19) {
            updateEntity(carEntitySub.value!!.copy(vin = text))
        }
    }

    /**
     * Needs originalDetails to be non-null. The attributes are rebuilt from the fixed originals by
     * comparing the technical values of the original details with those of the new details, so
     * undoing an edit gives the original comparison again.
     */
    fun updateEntity(newEntity: CarTechDetails) {
        // recompute vin attributes
        vinAttributes = originalVinAttributes.merge(
                VinTechnicalValues(originalDetails!!),
                VinTechnicalValues(newEntity))
        // emit onNext with new details
        carEntitySub.onNext(newEntity)
    }

    /**
     * User tries to confirm data - in view mode the details are shown, in edit mode they are saved.
     */
    fun confirmData() {
        // Any mode other than modeView or modeEdit does nothing.
        if (mode == modeView) {
            onViewReady {
                showTechDetails(carEntitySub.value!!)
            }
        } else if (mode == modeEdit) {
            saveData()
        }
    }

    /**
     * Saves modified or new car detail entity.
     */
    fun saveData() {
        // The flatMap closure fills oldVinAttrs while it builds the save. The returned entity is
        // stored in the repository under the user's id before onFinish receives it, together with
        // the VIN that was sent.
        onViewReady { TechDetailPresenterSaveDataClosure(this, it) }

        val user = spInteractor.userEntity
        val oldVin = originalDetails?.vin
        val details = carEntitySub.value!!
        // passed to onFinish once the car is saved
        val oldVinAttrs = AtomicReference<List<String>?>()

        // take(1) uses only the first car detail emission, so a later emission cannot start
        // another save.
        carRepository.observeCarDetail(carId)
                .take(1)
                .flatMap(TechDetailPresenterSaveDataClosure2(oldVinAttrs, this, details, oldVin, user))
                .doOnNext { entity -> carRepository.replaceEntity(entity!!, user.id!!) }
                .observeOnMainThread()
                .subscribe({ entity ->
                    onFinish(entity!!, details.vin, oldVinAttrs.get())
                }, {
                    handleError(it!!)
                })
    }

    internal fun onFinish(returnedEntity: CarApiEntity, sentVin: String?, oldVinAttrs: List<String>?) {
        onViewReady {
            TechDetailPresenterOnFinishClosure(sentVin, returnedEntity, this@TechDetailPresenter, oldVinAttrs)
                    .invoke(this, it)
        }
    }

    /**
     * Returns true when the current details equal the passed ones, so the screen can close at
     * once. Otherwise the view is handled by the closure, and false keeps the screen open.
     */
    fun confirmViewClose(): Boolean {
        if (originalDetails == carEntitySub.value) {
            return true
        }

        onViewReady { TechDetailPresenterConfirmViewCloseClosure(this, it) }
        return false
    }

    internal fun handleError(it: Throwable) {
        onViewReady { TechDetailPresenterHandleErrorClosure(this, it) }

        // An HTTP error body is parsed as EditCarError and shown only when it has a message. A
        // no-internet error gets the generic notice.
        if (it is HttpException) {
            val error = handleNetworkError(it, EditCarError::class.java)
            if (error != null && error.message != null) {
                displayError(error!!)
            }
        } else if (it is NoInternetException) {
            showNoInternetError()
        }
    }

    /**
     * Each field's error text goes to a separate view method. error.message must be non-null here,
     * or the first access throws.
     */
    internal fun displayError(error: EditCarError) {
        onViewReady {
            it.hideProgress()
            it.showInfoMessage(getErrorText(error.message!!.transmission))
            it.showNetworkError(getErrorText(error.message!!.engineDisplacement))
            it.showSnackbar(getErrorText(error.message!!.doors))
            it.showLongMessage(getErrorText(error.message!!.seats))
            it.showErrorMessage(getErrorText(error.message!!.color))
            it.showWarning(getErrorText(error.message!!.power))
            it.showSuccessMessage(getErrorText(error.message!!.carBodyStyle))
            it.showValidationError(getErrorText(error.message!!.fuel))
            it.showDialogMessage(getErrorText(error.message!!.propulsion))
        }
    }

    //endregion

    //region Event Handling


    fun initClickEvents(view: ITechDetailView) {
        // Every click stream is composed with bindToView and handled inside onViewReady.
        view.onBackClicks()
                .compose<Unit>(bindToView())
                .doOnNext { onViewReady { TechDetailPresenterInitClickEventsClosure1x1(this, it) } }
                .subscribe { }

        view.onFavoriteClicks()
                .compose<Unit>(bindToView())
                .doOnNext {
                    onViewReady {
                        TechDetailPresenterInitClickEventsClosure3x1(this@TechDetailPresenter).invoke(this, it)
                    }
                }
                .subscribe { }

        view.onCloseClicks()
                .compose<Unit>(bindToView())
                .doOnNext {
                    onViewReady {
                        TechDetailPresenterInitClickEventsClosure5x1(this@TechDetailPresenter).invoke(this, it)
                    }
                }
                .subscribe { }

        view.onRefreshClicks()
                .compose<Unit>(bindToView())
                .doOnNext {
                    onViewReady {
                        TechDetailPresenterInitClickEventsClosure7x1(this@TechDetailPresenter).invoke(this, it)
                    }
                }
                .subscribe { }

        view.onShareClicks()
                .compose<Unit>(bindToView())
                .doOnNext { onViewReady { TechDetailPresenterInitClickEventsClosure9x1(this, it) } }
                .subscribe { }

        view.onEditClicks()
                .compose<Unit>(bindToView())
                .doOnNext {
                    onViewReady {
                        TechDetailPresenterInitClickEventsClosure11x1(this@TechDetailPresenter).invoke(this, it)
                    }
                }
                .subscribe { }

        view.onFuelClicks()
                .compose<Unit>(bindToView())
                .doOnNext { onViewReady { TechDetailPresenterInitClickEventsClosure13x1(this, it) } }
                .subscribe { }

        view.onVinClicks()
                .compose<Unit>(bindToView())
                .doOnNext {
                    onViewReady {
                        TechDetailPresenterInitClickEventsClosure15x1(this@TechDetailPresenter).invoke(this, it)
                    }
                }
                .subscribe { }

        view.onSearchClicks()
                .compose<Unit>(bindToView())
                .doOnNext { onViewReady { TechDetailPresenterInitClickEventsClosure17x1(this, it) } }
                .subscribe { }

        view.onSaveClicks()
                .compose<Unit>(bindToView())
                .doOnNext {
                    onViewReady {
                        TechDetailPresenterInitClickEventsClosure19x1(this@TechDetailPresenter).invoke(this, it)
                    }
                }
                .subscribe { }

        view.onRetryClicks()
                .compose<Unit>(bindToView())
                .doOnNext {
                    onViewReady {
                        TechDetailPresenterInitClickEventsClosure21x1(this@TechDetailPresenter).invoke(this, it)
                    }
                }
                .subscribe()

        // Body style clicks call confirmData, which shows or saves the details depending on the
        // mode.
        view.onBodyStyleClicks()
                .compose<Unit>(bindToView())
                .subscribe { confirmData() }
    }


    //endregion

    companion object {

        //region Keys
        val className = TechDetailPresenter::class.java.name
        /**
         * These keys are shared by createBundle, onSave and initWithBundle, so a rename must be
         * the same in all three places.
         */
        val entityKey = "entity"
        val vinAttrsKey = "vin_attrs"
        val carIdKey = "car_id"
        var errorEntityKey = "error_entity"
        val modeKey = "mode"
        //endregion

        //region Modes
        val modeView = 1
        val modeEdit = 2
        //endregion

        /**
         * Transforms [CarTechDetails] along with [VinAttributes] to [Bundle] to be passed as argument.
         *
         * @param entity        Details of car
         * @param vinAttributes Attributes of VIN
         * @param mode          Current screen mode
         * @param errorMessage  Parcelable with error message extras
         * @param carId         Id of the car
         * @return Bundle representation
         */
        fun createBundle(entity: CarTechDetails,
                         vinAttributes: VinAttributes,
                         mode: Int,
                         errorMessage: EditCarError? = null,
                         carId: Int? = null): Bundle {
            // The details, VIN attributes and mode are always written. The car id and the error
            // are written only when non-null.
            val bundle = bundleOf(
                    entityKey to entity,
                    vinAttrsKey to vinAttributes,
                    modeKey to mode)
            carId?.let { entityId ->
                bundle.putInt(carIdKey, entityId)
            }

            errorMessage?.let {
                bundle.putParcelable(errorEntityKey, errorMessage)
            }
            return bundle
        }
    }

}
