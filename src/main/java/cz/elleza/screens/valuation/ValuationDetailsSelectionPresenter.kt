/*
 * Collects the variant (ivaId) and registration date a valuation needs, either for a stored car
 * loaded by id or for a car described only by vin and odometer reading. With a car id,
 * initWithBundle chains the stored detail into manufacturer and model lookups and redraws the view
 * on each emission; without one, onTakeView draws from the bundle's car name. Date picks and
 * variant choices update presenter state, validateData checks it, and continueClicked either sends
 * an update request for the loaded car or passes vin, tachoKm, date and ivaId to the view.
 */
package cz.elleza.screens.valuation

import android.os.Bundle

import com.hadisatrio.optional.Optional

import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.R
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.api.request.UpdateCarRequest
import cz.elleza.model.db.dao.RoomCarManufacturerDao
import cz.elleza.model.db.dao.RoomCarModelDao
import cz.elleza.model.db.entities.DbCarDetail
import cz.elleza.model.db.entities.DbCarModel
import cz.elleza.model.db.entities.toCarManufacturer
import cz.elleza.model.db.entities.toCarModel
import cz.elleza.model.entity.CarApiEntity
import cz.elleza.model.entity.CarManufacturer
import cz.elleza.model.entity.CarModel
import cz.elleza.model.entity.VehicleSelection
import cz.elleza.model.entity.VinAttributes
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.model.repository.CarRepository
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.utils.getOptionalInt
import cz.elleza.utils.optFirstFromObservable

import java.util.Date

import javax.inject.Inject

import retrofit2.HttpException

class ValuationDetailsSelectionPresenter : BaseRxPresenter<IValuationDetailsSelectionView>() {

  @Inject lateinit var carRepository: CarRepository
  @Inject lateinit var manufacturerDao: RoomCarManufacturerDao
  @Inject lateinit var modelDao: RoomCarModelDao
  @Inject lateinit var apiInteractor: IApiInteractor

  private var carId: Int? = null
  var vehicleSelection: VehicleSelection? = null
    private set
  private var carName: String? = null
  var vin: String? = null
    private set
  var tachoKm: Int? = null
    private set
  var carDetail: DbCarDetail? = null
  var manufacturer: CarManufacturer? = null
  var model: CarModel? = null

  var registrationDate: Date? = null
  /**
   * Set from the bundle date and again from each stored car detail, and passed inverted to
   * setDateVisibility; datePicked leaves it unchanged.
   */
  private var hasRegistrationDate = false
  var ivaId: String? = null

  override fun initWithBundle(arguments: Bundle) {
    super.initWithBundle(arguments)

    carId = arguments.getOptionalInt("car_id")
    ivaId = arguments.getString("iva_id")
    vehicleSelection = arguments.getParcelable("vehicle_selection")
    carName = arguments.getString("car_name")
    vin = arguments.getString("vin")
    tachoKm = arguments.getOptionalInt("tacho_km")
    registrationDate =
        arguments.getSerializable("registration_date") as Date?
    hasRegistrationDate = registrationDate != null

    // Runs only when a car id was passed. Each doOnNext fills its field before the next flatMap,
    // so carDetail, manufacturer and model are all set when the delivery callback runs.
    carId?.let {
      val detailObservable = carRepository.observeCarDetail(it)
          .doOnNext {
            carDetail = it
            // The stored car's date replaces any bundle date, including with null, while a bundle
            // ivaId takes priority over the stored one.
            registrationDate = it.car.registeredAt
            hasRegistrationDate = registrationDate != null
            if (ivaId == null) ivaId = it.car.ivaId
          }.flatMap {
            // Both ids are asserted non-null, so a stored car without a manufacturer or model
            // fails the chain here.
            manufacturerDao.observeCarManufacturer(carDetail!!.car.carManufacturerId!!)
                .toObservable()
                .optFirstFromObservable()
          }.doOnNext { manufacturer = it.get()?.toCarManufacturer() }
          .flatMap {
            modelDao.observeCarModel(carDetail!!.car.carModelId!!).toObservable()
                .optFirstFromObservable()
          }.doOnNext { model = it.get()?.toCarModel() }

      // The emitted model value is ignored; the callback reads the fields set by the chain above.
      add(subscribeDelivery(deliverLatestCache(detailObservable.subscribeOnIO().observeOnMainThread()), { _: Optional<DbCarModel> ->
        showCarName(carDetail!!.car.name!!)
        showSelectionOptions(vehicleSelection?.vehicleSelectionOptions, ivaId)
        setDateVisibility(!hasRegistrationDate, registrationDate)
      }))
    }
  }

  override fun onCreate(savedState: Bundle?) {
    App.appComponent.injectValuationDetailsSelection(this)
    super.onCreate(savedState)
  }

  override fun onTakeView(view: IValuationDetailsSelectionView) {
    super.onTakeView(view)

    // Only the bundle sets carName, so on the car-id path the view is drawn by the detail delivery
    // instead.
    carName?.let {
      view.showCarName(it)
      view.showSelectionOptions(vehicleSelection?.vehicleSelectionOptions, ivaId)
      view.setDateVisibility(!hasRegistrationDate, registrationDate)
    }
  }

  fun pickDateClicked() {
    onViewReady {
      showDatePicker(PICK_DATE, R.string.service_date_title, registrationDate)
    }
  }

  fun datePicked(requestId: Int, date: Date?) {
    // Results carrying any other request id are ignored.
    if (requestId == PICK_DATE) {
      registrationDate = date
      onViewReady {
        setDateVisibility(true, date)
      }
    }
  }

  fun ivaIdSelected(ivaId: String) {
    this.ivaId = ivaId
    onViewReady {
      showVariantError(null)
    }
  }

  /**
   * Example: ivaId set and a date one day ahead of now gives the future-date error and returns
   * false. Both errors are sent to the view even when null, which clears earlier messages.
   */
  fun validateData(): Boolean {
    val variantError =
        if (ivaId == null) R.string.variant_selection_missing_variant_error else null
    val dateError = when {
      registrationDate == null -> R.string.variant_selection_missing_date_error
      registrationDate!!.after(Date()) -> R.string.variant_selection_future_date_error
      else -> null
    }

    onViewReady {
      showVariantError(variantError)
      showDateError(dateError)
    }

    return variantError == null && dateError == null
  }

  fun continueClicked() {
    if (validateData()) {
      // A loaded detail means the car already exists and is updated on the server; otherwise the
      // vin path below runs.
      carDetail?.let { detail ->

        onViewReady {
          showProgress()
        }

        val user = spInteractor.userEntity
        val request = UpdateCarRequest(
            vinAttributes = VinAttributes(detail!!).toList(),
            registeredAt = registrationDate,
            ivaId = ivaId,
            valuationState = "active"
        )
        // The returned entity replaces the stored car before delivery. On success, the car details
        // screen opens for the same id.
        val updateObservable = apiInteractor.updateCar(user.id!!, detail!!.car.id, request)
            .doOnNext { carRepository.replaceEntity(it, user.id) }
        add(subscribeDelivery(deliverFirst(updateObservable.subscribeOnIO().observeOnMainThread()),
            { _: CarApiEntity ->
              hideProgress()
              showCarDetails(detail.car.id)
            },
            { t ->
              hideProgress()
              // Errors other than these two types only hide the progress.
              when(t) {
                is HttpException -> handleNetworkError(t)
                is NoInternetException -> this@ValuationDetailsSelectionPresenter.showNoInternetError()
              }
            }))
      }?: (
        vin?.let { vin ->
          tachoKm?.let { tachoKm ->
            onViewReady {
              // Reached only when both vin and tachoKm came from the bundle; if either is missing,
              // passing validation does nothing.
              submitValuationDetails(vin, tachoKm, registrationDate, ivaId)
            }
          }
        }
      )
    }
  }

  companion object {
    val TAG = ValuationDetailsSelectionPresenter::class.java.name

    /**
     * Tags this presenter's date picker requests so datePicked can recognise their results.
     */
    private const val PICK_DATE = 11
  }
}
