/*
 * Drives the screen that values a car other than the user's own. initWithBundle reads the VIN,
 * odometer, history id, date and iva id, and starts one of three API requests. Each request goes
 * through the same progress, error and display steps. A completed valuation is stored in the
 * history table and adjusts the free-valuation count and rating status in shared preferences.
 * displayValuationData then loads the brand's manufacturer from the local database and pushes it,
 * with the advert lists, into the Epoxy controller. View calls are queued through onViewReady, and
 * injection must happen in onCreate before anything reads the lateinit fields.
 */
package cz.elleza.screens.valuation

import android.content.Context
import android.os.Bundle
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.model.api.errorresponse.CommonError
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.db.dao.RoomCarManufacturerDao
import cz.elleza.model.db.dao.RoomValuationHistoryDao
import cz.elleza.model.db.entities.toCarManufacturer
import cz.elleza.model.entity.CarManufacturer
import cz.elleza.model.entity.Valuation
import cz.elleza.model.entity.ValuationErrorCarDetails
import cz.elleza.model.entity.toDbValuationHistory
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.model.interactor.SPInteractor
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.screens.valuation.epoxy.othercarvaluation.OtherCarValuationEpoxyController
import cz.elleza.utils.isNullOrEmpty
import cz.elleza.utils.optFirstFromObservable
import retrofit2.HttpException
import java.util.Date
import javax.inject.Inject

class OtherCarValuationPresenter : BaseRxPresenter<IOtherCarValuationView>() {

    companion object {
        val TAG: String = OtherCarValuationPresenter::class.java.name
    }

    @Inject
    lateinit var manufacturerDao: RoomCarManufacturerDao

    @Inject
    lateinit var apiInteractor: IApiInteractor

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var valuationHistoryDao: RoomValuationHistoryDao

    var valuation: Valuation? = null

    var carManufacturer: CarManufacturer? = null

    var vin: String? = null
    var tachoKm: Int? = null
    var historyId: Long? = null
    var date: Date? = null
    var ivaId: String? = null

    /**
     * Built lazily because it needs the injected context. The advert callback reads
     * carManufacturer at click time, so it passes null until the manufacturer query has delivered.
     * The gallery callback acts only when hasVinAdvertImages holds.
     */
    val controller by lazy {
        OtherCarValuationEpoxyController(context,
                { advert, manufacturerImageUrl ->
                    onViewReady {
                        openAdvert(advert, carManufacturer?.id, manufacturerImageUrl)
                    }
                },
                {
                    if (hasVinAdvertImages()) {
                        galleryClicked()
                    }
                }
        )
    }

    /**
     * Checks the match list and then the first match's image list, both through the isNullOrEmpty
     * helper. This is the condition under which galleryClicked has a first VIN match to read.
     */
    fun hasVinAdvertImages(): Boolean {
        return valuation?.advertSearch?.advertVinMatches.isNullOrEmpty().not() &&
                valuation?.advertSearch?.advertVinMatches?.get(0)?.imageUrls.isNullOrEmpty().not()
    }

    override fun onCreate(savedState: Bundle?) {
        // Runs before super.onCreate so every @Inject field is set first; reading a lateinit field
        // earlier throws UninitializedPropertyAccessException.
        App.appComponent.injectOtherCarValuation(this)
        super.onCreate(savedState)
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)
        vin = arguments.getString("vin")
        // getInt returns 0 when the key is absent, so tachoKm is never null after this line.
        tachoKm = arguments.getInt("tacho_km")
        // The safe cast yields null when the key is missing or holds a non-Long value, so no
        // history request starts.
        historyId = arguments.get("history_id") as? Long
        date = arguments.getSerializable("date") as? Date
        ivaId = arguments.getString("iva_id")

        onViewReady(onNext = OtherCarValuationPresenterInitWithBundleClosure)

        // The request is chosen by the extras: with only a VIN, a plain valuation runs; with a VIN
        // plus a date or an iva id, the detailed one runs. If both vin and history_id are present,
        // both requests start.
        vin?.let {
            if (ivaId == null && date == null) {
                startValuation(it, tachoKm ?: 0)
            } else {
                startValuationWithDetails(it, tachoKm ?: 0, date, ivaId)
            }
        }

        historyId?.let {
            startAlreadyPerformedValuation(it, tachoKm ?: 0)
        }
    }

    fun startAlreadyPerformedValuation(id: Long, tachoKm: Int) {
        onViewReady { showProgress() }
        // Loads a stored valuation by id. Its error branch only hides progress and shows no
        // message.
        add(subscribeDelivery(apiInteractor.getValuation(id).subscribeOnIO().observeOnMainThread().deliverFirst(),
                { valuation ->
                    hideProgress()
                    displayValuationData(valuation, tachoKm)
                },
                { hideProgress() }
        ))
    }

    fun startValuation(vin: String, tachoKm: Int) {
        onViewReady { showProgress() }
        // The doOnNext step sits before the switch to the main thread, so recording happens on the
        // request's thread.
        add(subscribeDelivery(apiInteractor.getValuation(vin, tachoKm, null, null)
                .doOnNext {
                    // only a complete valuation is recorded to the history
                    if (it.ivaId != null && it.registrationDate != null) {
                        recordValuation(it)
                    }
                }
                .subscribeOnIO().observeOnMainThread().deliverFirst(),
                { valuation ->
                    hideProgress()
                    // A result without an iva id or registration date is incomplete. With no
                    // vehicle selection options, the error-details view gets the VIN and odometer;
                    // with options, the raw result is shown for a choice. Only a complete result
                    // reaches displayValuationData.
                    if (valuation.ivaId == null || valuation.registrationDate == null) {
                        if(valuation.vehicleSelection?.vehicleSelectionOptions.isNullOrEmpty()) {
                            showValuationErrorDetails(ValuationErrorCarDetails(vin, tachoKm))
                        } else {
                            showValuationResult(valuation, vin, tachoKm)
                        }
                    } else {
                        displayValuationData(valuation, tachoKm)
                    }
                },
                { throwable ->
                    hideProgress()
                    handleValuationError(throwable)
                }
        ))
    }

    fun startValuationWithDetails(vin: String, tachoKm: Int, date: Date?, ivaId: String?) {
        onViewReady { showProgress() }
        add(subscribeDelivery(apiInteractor.getValuation(vin, tachoKm, date, ivaId)
                .doOnNext { recordValuation(it) }
                .subscribeOnIO().observeOnMainThread().deliverFirst(),
                { valuation ->
                    hideProgress()
                    displayValuationData(valuation, tachoKm)
                },
                { throwable ->
                    hideProgress()
                    handleValuationError(throwable)
                }
        ))
    }

    /**
     * Only HTTP 403 bodies are parsed, as CommonError, and only error codes 2, 16 and 101 get
     * dedicated view handling. For example, a 403 with errorCode 16 opens the car-details error
     * built from the current vin and tachoKm fields. Any other code, status or exception falls to
     * handleNetworkError, except NoInternetException.
     */
    internal fun handleValuationError(throwable: Throwable) {
        when (throwable) {
            is HttpException -> when (throwable.code()) {
                403 -> {
                    val error = parseErrorBody(throwable.response(), CommonError::class.java)
                    when (error.errorCode) {
                        2 -> onViewReady(onNext = OtherCarValuationPresenterHandleValuationErrorClosure2)
                        16 -> {
                            // Uses the presenter fields set in initWithBundle, not method
                            // arguments.
                            val details = ValuationErrorCarDetails(vin, tachoKm)
                            onViewReady { OtherCarValuationPresenterHandleValuationErrorClosure(details).invoke(this, it) }
                        }
                        101 -> onViewReady { OtherCarValuationPresenterHandleValuationErrorClosure3(error).invoke(this, it) }
                        else -> handleNetworkError(throwable)
                    }
                }
                else -> handleNetworkError(throwable)
            }
            is NoInternetException -> showNoInternetError()
            else -> handleNetworkError(throwable)
        }
    }

    /**
     * Each call lowers the free-valuation count once. The history row is keyed by the current
     * user's id, and the !! throws if that id is null. The rating status moves only from NOT_RATED
     * to SHOULD_RATE, and any other status is left unchanged.
     */
    fun recordValuation(valuation: Valuation) {
        val currentUser = spInteractor.userEntity
        spInteractor.decreaseFreeValuations()
        valuation.valuationHistory?.let {
            valuationHistoryDao.insert(it.toDbValuationHistory(currentUser.id!!))
        }
        if (spInteractor.appRatingStatus == SPInteractor.AppRatingStatus.NOT_RATED) {
            spInteractor.appRatingStatus = SPInteractor.AppRatingStatus.SHOULD_RATE
        }
    }

    fun displayValuationData(valuation: Valuation, tachoKm: Int) {
        // Kept on the presenter too, because hasVinAdvertImages and galleryClicked read it from
        // there.
        this@OtherCarValuationPresenter.valuation = valuation
        controller.valuation = valuation
        controller.tachoKm = tachoKm

        // The manufacturer is looked up by the brand id as a string, and the !! throws when the
        // valuation has no vehicle description. The optional wrapper lets a missing row come
        // through as a null manufacturer instead of an error.
        add(subscribeDelivery(manufacturerDao.observeCarManufacturer(valuation.vehicleDescription!!.brandId.toString())
                .toObservable()
                .optFirstFromObservable()
                .subscribeOnIO()
                .observeOnMainThread()
                .deliverLatestCache(),
                { manufacturer ->
                    carManufacturer = manufacturer.orNull()?.toCarManufacturer()
                    controller.manufacturer = manufacturer.orNull()?.toCarManufacturer()
                    controller.requestModelBuild()

                    controller.loading = false
                    // After the !! the compiler smart-casts advertSearch, so the next two lines
                    // read it without null checks.
                    controller.vinAdverts = valuation.advertSearch!!.advertVinMatches
                    controller.ivaAdverts = valuation.advertSearch.advertIvaIdMatches
                    controller.otherAdverts = valuation.advertSearch.advertModelMatches
                },
                { throwable ->
                    controller.loading = false
                    // Only HTTP and no-internet errors reach the view; any other throwable just
                    // clears the loading flag.
                    when (throwable) {
                        is HttpException -> handleNetworkError(throwable)
                        is NoInternetException -> this@OtherCarValuationPresenter.showNoInternetError()
                    }
                }))
    }

    fun galleryClicked() {
        onViewReady {
            // Falls back to an empty list when there is no VIN match or the match has no images,
            // and otherwise maps each image entry to its imageurl string.
            val images = valuation?.advertSearch?.advertVinMatches?.get(0)?.imageUrls?.map { it.imageurl } ?: listOf()
            showImages(images)
        }
    }
}
