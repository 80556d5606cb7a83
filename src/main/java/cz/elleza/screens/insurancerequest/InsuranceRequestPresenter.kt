/*
 * Drives an insurance estimate form. The controller's callbacks copy each edited field into
 * immutable form and car entities. Its submit callback runs validation, which publishes per-field
 * error messages through a BehaviorSubject and, when all checks pass, builds an
 * EstimateInsuranceRequest and sends it through the API interactor. Picking a car loads its
 * detail, manufacturer and model, then refills the car fields and fills empty personal fields from
 * the user entity. initWithBundle must run before onTakeView or any controller callback, because
 * it creates the lateinit entities and the subject that those paths read.
 */
package cz.elleza.screens.insurancerequest

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import android.util.Patterns
import com.bugfender.sdk.Bugfender
import com.hadisatrio.optional.Optional
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.R
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.api.request.EstimateInsuranceRequest
import cz.elleza.model.db.dao.RoomCarManufacturerDao
import cz.elleza.model.db.dao.RoomCarModelDao
import cz.elleza.model.db.entities.DbCarDetail
import cz.elleza.model.db.entities.DbCarManufacturer
import cz.elleza.model.db.entities.DbCarModel
import cz.elleza.model.db.entities.toCarManufacturer
import cz.elleza.model.db.entities.toCarModel
import cz.elleza.model.entity.UserEntity
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.model.repository.CarRepository
import cz.elleza.screens.alerts.CarPickEntity
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.screens.insurancerequest.epoxy.InsuranceRequestController
import cz.elleza.utils.formatPostalCode
import cz.elleza.utils.formatSpacedNumber
import cz.elleza.utils.optFirstFromObservable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import retrofit2.HttpException
import javax.inject.Inject

class InsuranceRequestPresenter : BaseRxPresenter<IInsuranceRequestView>() {

    @Inject
    lateinit var ctx: Application

    @Inject
    lateinit var carRepository: CarRepository

    @Inject
    lateinit var manufacturerDao: RoomCarManufacturerDao

    @Inject
    lateinit var modelDao: RoomCarModelDao

    @Inject
    lateinit var apiInteractor: IApiInteractor

    /**
     * Form state is replaced as a whole with copy() on every edit and is never mutated in place.
     * The controller only sees a new value when setFormData is called.
     */
    private lateinit var insuranceFormData: InsuranceFormEntity
    private lateinit var insuranceCarData: InsuranceCarEntity
    /**
     * Holds the latest set of errors. validateForm reads value!!, so it relies on the default
     * value seeded by createDefault in initWithBundle.
     */
    private lateinit var insuranceErrorEntity: BehaviorSubject<InsuranceErrorEntity>
    /**
     * Kept separately so that a second car pick can dispose the previous detail subscription
     * before it starts a new one.
     */
    private var carDetailDisposable: Disposable? = null

    /**
     * The callbacks are positional, so their order must match the InsuranceRequestController
     * constructor parameters. The last one is the submit action.
     */
    val controller = InsuranceRequestController(
        { onViewReady(onNext = InsuranceRequestPresenterControllerClosure1x1) },
        { vin -> insuranceCarData = insuranceCarData.copy(vin = vin) },
        { tachoKm -> insuranceCarData = insuranceCarData.copy(tachoKm = tachoKm) },
        { str -> insuranceFormData = insuranceFormData.copy(fullName = str) },
        { str -> insuranceFormData = insuranceFormData.copy(personalId = str) },
        { str -> insuranceFormData = insuranceFormData.copy(zipCode = str) },
        { str -> insuranceFormData = insuranceFormData.copy(phoneNumber = str) },
        { str -> insuranceFormData = insuranceFormData.copy(email = str) },
        { boolean -> insuranceFormData = insuranceFormData.copy(isCarInsuranceChecked = boolean) },
        { boolean -> insuranceFormData = insuranceFormData.copy(isAccidentInsuranceChecked = boolean) },
        { validateForm() }
    )

    init {
        // Injection runs at construction, so the lateinit dependencies are set before
        // initWithBundle or any callback uses them.
        App.appComponent.injectInsuranceRequest(this)
    }

    override fun onTakeView(view: IInsuranceRequestView) {
        super.onTakeView(view)
        // Pushes the current state so that a reattached view shows values that were edited before
        // it was taken.
        controller.setFormData(insuranceFormData)
        controller.setCarFormData(insuranceCarData)
    }

    override fun initWithBundle(arguments: Bundle) {
        // Resets both entities and the errors, so a fresh bundle discards anything entered
        // earlier.
        insuranceFormData = InsuranceFormEntity()
        insuranceCarData = InsuranceCarEntity()
        insuranceErrorEntity = BehaviorSubject.createDefault(InsuranceErrorEntity())

        // Errors are observed on the main thread and the latest one is cached for delivery, so a
        // view attached later still receives the current error set.
        add(
            insuranceErrorEntity
                .observeOnMainThread()
                .deliverLatestCache()
                .subscribeDelivery({ errorEntity -> controller.errorData = errorEntity })
        )
    }

    private fun validateForm() {
        // Syncs the controller with the typed values before any errors are shown.
        controller.setFormData(insuranceFormData)
        controller.setCarFormData(insuranceCarData)

        // Clears every field error first so that only failures from this run remain. Each later
        // check copies the current value and overrides one field.
        insuranceErrorEntity.onNext(
            insuranceErrorEntity.value!!.copy(
                fullNameError = null,
                personalIdError = null,
                emailError = null,
                zipCodeError = null,
                phoneNumberError = null,
                vinError = null,
                tachoKmError = null
            )
        )

        // Any failing check clears this flag, and the request is sent only while it stays true.
        var isValid = true

        val fullName = insuranceFormData.fullName?.trim()
        if(fullName.isNullOrEmpty()) {
            insuranceErrorEntity.onNext(insuranceErrorEntity.value!!.copy(fullNameError = getRequiredMessage()))
            isValid = false
        }
        val personalId = insuranceFormData.personalId?.trim()
        if(personalId.isNullOrEmpty()) {
            insuranceErrorEntity.onNext(insuranceErrorEntity.value!!.copy(personalIdError = getRequiredMessage()))
            isValid = false
        }
        val zipCode = insuranceFormData.zipCode?.trim()
        if(zipCode.isNullOrEmpty()) {
            insuranceErrorEntity.onNext(insuranceErrorEntity.value!!.copy(zipCodeError = getRequiredMessage()))
            isValid = false
        }
        // A bare country prefix counts as a missing phone number
        val phoneNumber = insuranceFormData.phoneNumber?.trim()
        if(phoneNumber.isNullOrEmpty() || phoneNumber == "+420") {
            insuranceErrorEntity.onNext(insuranceErrorEntity.value!!.copy(phoneNumberError = getRequiredMessage()))
            isValid = false
        }
        if(insuranceFormData.email?.trim().isNullOrEmpty()) {
            insuranceErrorEntity.onNext(insuranceErrorEntity.value!!.copy(emailError = getRequiredMessage()))
            isValid = false
        } else {
            // Only reached for non-blank input. The trimmed value is checked against the Android
            // email pattern, and a bad format gets a different message than an empty field.
            if (!Patterns.EMAIL_ADDRESS.matcher(insuranceFormData.email?.trim()).matches()) {
                insuranceErrorEntity.onNext(
                    insuranceErrorEntity.value!!.copy(
                        emailError = ctx.getString(
                            R.string.error_invalid_email
                        )
                    )
                )
                isValid = false
            }
        }
        // The VIN must be exactly 17 characters. For example, a 16-character VIN fails with the
        // enter-VIN message, and so does a null or empty one.
        if(insuranceCarData.vin.isNullOrEmpty() || insuranceCarData.vin?.length != 17) {
            insuranceErrorEntity.onNext(
                insuranceErrorEntity.value!!.copy(
                    vinError = ctx.getString(
                        R.string.insurance_request_enter_vin
                    )
                )
            )
            isValid = false
        }
        // A missing mileage shows its error but leaves isValid unchanged. The estimate starts only
        // from the else branch, so it needs a mileage and all earlier checks passing.
        if(insuranceCarData.tachoKm == null) {
            insuranceErrorEntity.onNext(
                insuranceErrorEntity.value!!.copy(
                    tachoKmError = ctx.getString(
                        R.string.insurance_request_enter_km
                    )
                )
            )
        } else if (isValid) {
            this.estimateInsurance()
        }
    }

    private fun getRequiredMessage() = ctx.getString(R.string.error_required)

    fun confirmViewClose(): Boolean {
        // Closing is allowed at once when nothing has been entered and no VIN is set. Otherwise
        // the view is asked to confirm, and false is returned so the caller holds the close.
        if(insuranceFormData.isEmpty() && insuranceCarData.vin.isNullOrEmpty()) {
            return true
        }
        onViewReady(onNext = InsuranceRequestPresenterConfirmViewCloseClosure)
        return false
    }

    private fun buildFullName(userEntity: UserEntity): String? {
        // Joins the names with one space and trims the result. A name with a null surname gives "A
        // " trimmed to "A", while both null gives a blank that is returned as null so callers can
        // fall back.
        return "${userEntity.name ?: ""} ${userEntity.surname ?: ""}".trim().let {
            if(it.isEmpty()) {
                null
            } else {
                it
            }
        }
    }

    private fun estimateInsurance() {
        onViewReady(onNext = InsuranceRequestPresenterEstimateInsuranceClosure)

        val vin = insuranceCarData.vin
        val tacho = insuranceCarData.tachoKm

        // The current price is converted to Int for the request. It is null when applyCarDetails
        // found no active valuation.
        val price = insuranceCarData.currentPrice?.toInt()

        val fullName = insuranceFormData.fullName?.trim()
        val personalId = insuranceFormData.personalId?.trim()
        // Zip code and phone are reformatted with the project helpers for sending, while the
        // stored form values stay unchanged.
        val zipCode = insuranceFormData.zipCode?.formatPostalCode()?.trim()
        val phoneNumber = insuranceFormData.phoneNumber?.formatSpacedNumber()?.trim()
        val email = insuranceFormData.email?.trim()

        // Unset checkboxes are sent as false.
        val carInsurance = insuranceFormData.isCarInsuranceChecked ?: false
        val accidentInsurance = insuranceFormData.isAccidentInsuranceChecked ?: false

        val request = EstimateInsuranceRequest(
            vin,
            tacho,
            price,
            fullName,
            personalId,
            zipCode,
            phoneNumber,
            email,
            carInsurance,
            accidentInsurance
        )

        // The request runs on the IO scheduler and its results come back on the main thread. This
        // subscription is not added to the presenter's disposables.
        apiInteractor.estimateInsurance(request)
            .subscribeOnIO()
            .observeOnMainThread()
            .subscribe(
                { onViewReady(onNext = InsuranceRequestPresenterEstimateInsuranceClosure2x1) },
                {
                    onViewReady(onNext = InsuranceRequestPresenterEstimateInsuranceClosure3x1)
                    // Only HTTP and no-internet failures get extra handling. Any other error only
                    // triggers the failure closure above.
                    when (it) {
                        is HttpException -> handleNetworkError(it)
                        is NoInternetException -> {
                            showNoInternetError()
                        }
                    }
                }
            )
    }

    @SuppressLint("CheckResult")
    fun onCarSelected(selectedCar: CarPickEntity) {
        // A pick without an id does nothing.
        selectedCar.id?.let { carDetailId ->
            onViewReady(onNext = InsuranceRequestPresenterOnCarSelectedClosure1x1)

            // Disposing the previous chain stops an earlier selection's ongoing emissions from
            // overwriting the new car's data.
            carDetailDisposable?.dispose()
            carDetailDisposable = carRepository.observeCarDetail(carDetailId).flatMap { carDetail ->
                val obsCarDetail = Observable.just(carDetail)
                // A missing manufacturer id, or no value from the DAO helper, becomes an absent
                // Optional, so combineLatest still has three sources that emit.
                val obsCarManufacturer = carDetail.car.carManufacturerId?.let {
                    manufacturerDao.observeCarManufacturer(it).toObservable().optFirstFromObservable()
                        ?: Observable.just(Optional.absent())
                } ?: Observable.just(Optional.absent())

                val obsCarModel = carDetail.car.carModelId?.let {
                    modelDao.observeCarModel(it).toObservable().optFirstFromObservable()
                        ?: Observable.just(Optional.absent())
                } ?: Observable.just(Optional.absent())

                // combineLatest emits again whenever the detail, manufacturer or model source
                // emits, so applyCarDetails can run more than once per pick.
                Observables.combineLatest(obsCarDetail, obsCarManufacturer, obsCarModel)
            }.subscribeOnIO().observeOnMainThread().subscribe(
                { (carDetail, carManufacturer, carModel) ->

                    onViewReady(onNext = InsuranceRequestPresenterOnCarSelectedClosure1x3x1)

                    // The Optionals are unwrapped to nullable values.
                    applyCarDetails(carDetail, carManufacturer.orNull(), carModel.orNull())
                },
                {
                    // Failures are logged with the full stack trace, and then the view is
                    // notified.
                    Bugfender.w(TAG, "Obtaining car info failed: ${it.stackTraceToString()}")
                    onViewReady(onNext = InsuranceRequestPresenterOnCarSelectedClosure1x4x1)
                }
            )
            // The chain is also registered with the presenter, so it is disposed along with the
            // presenter's other subscriptions.
            carDetailDisposable?.let { add(it) }
        }
    }

    private fun applyCarDetails(
        carDetail: DbCarDetail,
        carManufacturer: DbCarManufacturer?,
        carModel: DbCarModel?)
    {
        // Replaces the whole car entity, which drops any VIN or mileage typed earlier. The price
        // is taken only when valuationState is "active"; otherwise it is null.
        insuranceCarData = InsuranceCarEntity(
            carDetail.carTechDetail?.vin,
            carDetail.car.tacho,
            if (carDetail.car.valuationState == "active") {
                carDetail.car.price
            } else {
                null
            }
        )
        controller.setCarFormData(insuranceCarData)

        controller.setCarData(
            carDetail,
            carManufacturer?.toCarManufacturer(),
            carModel?.toCarModel()
        )

        val user = spInteractor.userEntity

        // Values already entered take priority, and empty fields are filled from the user.
        // fullName and email fall back only when null, while zip code and phone also fall back
        // when empty, and phone also when it holds only the "+420" prefix. personalId is never
        // taken from the user.
        val fullName = insuranceFormData.fullName ?: buildFullName(user)
        val personalId = insuranceFormData.personalId
        val zipCode = if (insuranceFormData.zipCode.isNullOrEmpty()) {
            user.zipCode
        } else {
            insuranceFormData.zipCode
        }
        val phoneNumber = insuranceFormData.phoneNumber.let {
            if (it.isNullOrEmpty() || it == "+420") {
                user.phoneNumber
            } else {
                it
            }
        }
        val email = insuranceFormData.email ?: user.email

        insuranceFormData = insuranceFormData.copy(
            fullName = fullName,
            personalId = personalId,
            zipCode = zipCode,
            phoneNumber = phoneNumber,
            email = email
        )

        // Pushed after the merge so that the view shows the filled-in personal fields.
        controller.setFormData(insuranceFormData)
    }

    companion object {
        /**
         * Tag for the Bugfender log messages.
         */
        private val TAG: String = InsuranceRequestPresenter::class.java.name
    }
}
