/*
 * Wraps the app's backend, auth backend and Google Places service descriptions behind the
 * IApiInteractor interface, with one forwarding method per remote call. Almost every call is
 * passed through one of the two private mapException overloads, which hand any error to a fallback
 * function before it reaches subscribers. Calls that identify the device attach the fixed platform
 * string, a device id read once at construction, a manufacturer-plus-model name and the stored
 * user's phone number. Sign-in and sign-up responses push their credentials into the OAuth manager
 * as they pass through. File uploads are turned into multipart bodies by two helpers.
 */
package cz.elleza.model.interactor

import android.app.Application
import android.os.Build

import com.bugfender.sdk.Bugfender

import cz.alrenex.rxoauth.RxOAuthManager
import cz.elleza.R
import cz.elleza.model.api.ApiDescription
import cz.elleza.model.api.AuthApiDescription
import cz.elleza.model.api.GoogleApiDescription
import cz.elleza.model.api.request.AttachmentNameRequest
import cz.elleza.model.api.request.CebiaServiceInterest
import cz.elleza.model.api.request.CreateCarRequest
import cz.elleza.model.api.request.DocumentNameRequest
import cz.elleza.model.api.request.EstimateInsuranceRequest
import cz.elleza.model.api.request.RecoverPasswordRequest
import cz.elleza.model.api.request.RegisterDeviceRequest
import cz.elleza.model.api.request.SignUpRequest
import cz.elleza.model.api.request.TodoDoneRequest
import cz.elleza.model.api.request.UpdateCarHistoryRequest
import cz.elleza.model.api.request.UpdateCarImgRequest
import cz.elleza.model.api.request.UpdateCarRequest
import cz.elleza.model.api.request.UpdateEmailRequest
import cz.elleza.model.api.request.UpdateVinDataRequest
import cz.elleza.model.api.request.UserRequest
import cz.elleza.model.api.request.VerifyEmailRequest
import cz.elleza.model.api.response.AuthResponse
import cz.elleza.model.api.response.CredentialsResponse
import cz.elleza.model.api.response.PlaceDetailResponse
import cz.elleza.model.api.response.PlaceResponse
import cz.elleza.model.api.response.UserResponse
import cz.elleza.model.entity.ApiAlert
import cz.elleza.model.entity.ApiService
import cz.elleza.model.entity.ApiTodo
import cz.elleza.model.entity.AttachmentApiEntity
import cz.elleza.model.entity.Autotracer
import cz.elleza.model.entity.CarApiEntity
import cz.elleza.model.entity.CarApiInsurance
import cz.elleza.model.entity.CarBodyStyle
import cz.elleza.model.entity.CarCost
import cz.elleza.model.entity.CarCostEditRequest
import cz.elleza.model.entity.CarCostFile
import cz.elleza.model.entity.CarCostFileUpdate
import cz.elleza.model.entity.CarCostStats
import cz.elleza.model.entity.CarEditableImage
import cz.elleza.model.entity.CarFuel
import cz.elleza.model.entity.CarHistoryItem
import cz.elleza.model.entity.CarKind
import cz.elleza.model.entity.CarManufacturer
import cz.elleza.model.entity.CarModel
import cz.elleza.model.entity.CebiaServices
import cz.elleza.model.entity.CostType
import cz.elleza.model.entity.CostTypeCategory
import cz.elleza.model.entity.DashboardData
import cz.elleza.model.entity.DashboardItem
import cz.elleza.model.entity.DocumentApiEntity
import cz.elleza.model.entity.EulaApiEntity
import cz.elleza.model.entity.HomeServiceApiEntity
import cz.elleza.model.entity.InsuranceCompany
import cz.elleza.model.entity.MyCarValuation
import cz.elleza.model.entity.PostRating
import cz.elleza.model.entity.Valuation
import cz.elleza.model.entity.ValuationHistoryApiEntity
import cz.elleza.model.entity.ValuationStatus
import cz.elleza.utils.Bug
import cz.elleza.utils.DeviceUuidFactory

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

import java.io.File
import java.util.Date
import java.util.Locale

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * deviceUuidFactory is a plain constructor parameter, not a property: it is read once to fill
 * deviceId and then dropped. ctx is kept only to read the Maps key string resource on each Places
 * call. spInteractor supplies the stored user entity whose phone number goes out with
 * device-identifying calls. Every public method builds its request when it is called, so values
 * read from ctx or spInteractor are taken at call time, not when the returned stream is
 * subscribed.
 */
class ApiInteractorImpl(private val apiDescription: ApiDescription,
                        private val googleApiDescription: GoogleApiDescription,
                        private val ctx: Application,
                        private val spInteractor: SPInteractor,
                        private val authApiDescription: AuthApiDescription,
                        private val rxOAuthManager: RxOAuthManager,
                        deviceUuidFactory: DeviceUuidFactory) : IApiInteractor {

    companion object {

        /**
         * Public, so other classes can log under this class's fully qualified name.
         */
        val TAG: String = ApiInteractorImpl::class.java.name
        /**
         * The same literal is sent as the platform argument by every device-identifying call,
         * including registerDevice's request body.
         */
        private const val PLATFORM: String = "android"
        /**
         * Manufacturer and model are joined with no separator. For example, "samsung" and
         * "SM-G991B" give "samsungSM-G991B". The value is fixed once, when the companion object is
         * first initialised.
         */
        private val DEVICE_NAME : String = Build.MANUFACTURER + Build.MODEL
    }

    /**
     * Computed once per instance in the initializer, so every request from this interactor sends
     * the same string for the whole of its life.
     */
    private val deviceId = deviceUuidFactory.deviceUuid.toString()

    /**
     * Passes the currently stored user entity to Bug.logMissingPhoneNumber. getAutotracer,
     * getCarInfo, getCebiaServices and postCebiaServiceInterest call it before building their
     * request, so it runs on the calling thread at call time, even if the returned stream is never
     * subscribed.
     */
    private fun checkPhoneNumberNullability() {
        Bug.logMissingPhoneNumber(spInteractor.getUserEntity())
    }

    private fun getPart(name: String, file: File, type: String = "image/*"): MultipartBody.Part {

        return MultipartBody.Part.createFormData(
                "file",
                name,
                RequestBody.create(MediaType.parse(type), file)
        )

    }

    /**
     * Turns the images into a map of multipart bodies keyed by part name. A primary image is named
     * "primary"; any other is named "image_" plus its position in the whole list. For example,
     * [primary, other, other] gives "primary", "image_1" and "image_2", with no "image_0".
     */
    private fun getParts(images: List<CarEditableImage>): HashMap<String, RequestBody> {

        val partsMap : HashMap<String, RequestBody> = HashMap()
        // The index counts every image, primary or not, so non-primary names can skip numbers but
        // never collide with each other.
        images.forEachIndexed { index, image ->

            val name = if (image.primary) "primary" else "image_$index"

            // The part key carries the filename as well, so the server receives it in Content-Disposition
            partsMap["$name\"; filename=\"$name"] = RequestBody.create(
                MediaType.parse("image/*"), image.image.file
            )

        }

        // Because keys repeat for repeated names, a list with two images flagged primary yields
        // one "primary" entry, holding the later image, since HashMap keeps the last value put
        // under a key.
        return partsMap

    }

    /**
     * Re-routes any error from source to the Observable that mapExceptionFallback returns for that
     * throwable; emitted items pass through unchanged. The explicit Function wrapper selects the
     * function overload of Observable.onErrorResumeNext, which also has an ObservableSource
     * overload.
     */
    private fun <T> mapException(source: Observable<T>): Observable<T> =
            source.onErrorResumeNext(Function { throwable: Throwable -> mapExceptionFallback(throwable) })

    /**
     * Null credentials are only logged, never stored, and raise no error, so the auth response
     * still reaches the subscriber. Non-null credentials are handed to rxOAuthManager once per
     * emitted response.
     */
    private fun storeCredentials(credentials: CredentialsResponse?) {
        if (credentials != null) {
            Bugfender.d("OAuth", "Saving credentials to store")
            rxOAuthManager.saveCredentials(credentials)
        } else {
            Bugfender.w("OAuth", "Credentials are null")
        }
    }

    override fun createAlert(userId: Int, alert: ApiAlert): Observable<ApiAlert> {
        return mapException(apiDescription.createAlert(userId, alert))
    }

    override fun createAlerts(userId: Int, alerts: List<ApiAlert>): Observable<List<ApiAlert>> {
        return mapException(apiDescription.createAlerts(userId, alerts))
    }

    override fun createCar(userId: Int, carRequest: CreateCarRequest): Observable<CarApiEntity> {
        return mapException(apiDescription.createCar(userId, carRequest))
    }

    override fun createCarCost(cost: CarCostEditRequest): Observable<CarCost> {
        return mapException(apiDescription.createCarCost(cost))
    }

    /**
     * The attachment is uploaded as a single multipart part named "file", with name as its
     * filename.
     */
    override fun createCarCostAttachment(costId: Int, name: String, file: File): Observable<CarCostFile> {
        val part = getPart(name, file)
        return mapException(apiDescription.createCarCostAttachment(costId, part))
    }

    /**
     * The bare name is wrapped in DocumentNameRequest to form the request body; updateCarDocument
     * sends the same body type.
     */
    override fun createCarDocument(userId: Int, carId: Int, documentName: String): Observable<DocumentApiEntity> {
        return mapException(apiDescription.createCarDocument(userId, carId, DocumentNameRequest(documentName)))
    }

    override fun createCarWithVin(vin: String, userId: Int, carRequest: CreateCarRequest): Observable<CarApiEntity> {
        // The VIN is a separate argument ahead of the identity fields, and carRequest carries the
        // rest of the car data. The phone number is read from the stored user entity when this
        // method runs.
        return mapException(apiDescription.createCarWithVin(userId, vin, PLATFORM, deviceId, DEVICE_NAME, spInteractor.getUserEntity().phoneNumber, carRequest))
    }

    override fun createDocumentAttachment(userId: Int, carId: Int, documentId: Int, name: String, file: File): Observable<AttachmentApiEntity> {
        val part = getPart(name, file)
        return mapException(apiDescription.createDocumentAttachment(userId, carId, documentId, part))
    }

    override fun deleteAlert(userId: Int, alertId: Int): Completable {
        return mapException(apiDescription.deleteAlert(userId, alertId))
    }

    override fun deleteCar(userId: Int, carId: Int): Completable {
        return mapException(apiDescription.deleteCar(userId, carId))
    }

    override fun deleteCarCost(costId: Int): Completable {
        return mapException(apiDescription.deleteCarCost(costId))
    }

    override fun deleteCarCostAttachment(costId: Int, fileId: Int): Completable {
        return mapException(apiDescription.deleteCarCostAttachment(costId, fileId))
    }

    override fun deleteCarDocument(userId: Int, carId: Int, documentId: Int): Completable {
        return mapException(apiDescription.deleteCarDocument(userId, carId, documentId))
    }

    override fun deleteCarImage(userId: Int, carId: Int, imageId: Int): Completable {
        return mapException(apiDescription.deleteCarImage(userId, carId, imageId))
    }

    override fun deleteDocumentAttachment(userId: Int, carId: Int, documentId: Int, attachmentId: Int): Completable {
        return mapException(apiDescription.deleteDocumentAttachment(userId, carId, documentId, attachmentId))
    }

    override fun estimateInsurance(estimateInsuranceRequest: EstimateInsuranceRequest): Completable {
        // Sends platform, device id and device name, but no phone number, alongside the request
        // body.
        return mapException(apiDescription.estimateInsurance(PLATFORM, deviceId, DEVICE_NAME, estimateInsuranceRequest))
    }

    override fun feedbackPost(postId: Int, rating: PostRating): Completable {
        return mapException(apiDescription.feedbackPost(postId, rating))
    }

    /**
     * Coordinates are formatted with Locale.US to five decimals, so the separator is always a dot
     * whatever the device locale. For example, 50.0755381 and 14.4378005 become
     * "50.07554,14.43780". The search uses the radius with "prominence" ranking and no keyword.
     */
    override fun findNearbyPlaces(latitude: Double, longitude: Double, radius: Int, type: String): Observable<PlaceResponse> {
        return mapException(googleApiDescription.findNearbyPlaces(
                ctx.getString(R.string.google_maps_key),
                "${String.format(Locale.US, "%.5f", latitude)},${String.format(Locale.US, "%.5f", longitude)}",
                radius,
                type,
                "prominence", null))
    }

    /**
     * Fetches a further page using only the key and the token from an earlier response. Location,
     * radius and type are not re-sent here, so the token alone identifies the search.
     */
    override fun findNearbyPlaces(nextPageToken: String): Observable<PlaceResponse> {
        return mapException(googleApiDescription.findNearbyPlaces(
                ctx.getString(R.string.google_maps_key),
                nextPageToken))
    }

    /**
     * Ranks by "distance" and passes null for the radius, because the Places Nearby Search API
     * does not accept a radius with distance ranking. The optional keyword is forwarded as given.
     */
    override fun findNearbyPlacesByDistance(latitude: Double, longitude: Double, type: String, keyword: String?): Observable<PlaceResponse> {
        return mapException(googleApiDescription.findNearbyPlaces(
                ctx.getString(R.string.google_maps_key),
                "${String.format(Locale.US, "%.5f", latitude)},${String.format(Locale.US, "%.5f", longitude)}",
                null,
                type,
                "distance",
                keyword))
    }

    override fun getAutotracer(vin: String): Observable<Autotracer> {
        // The phone-number check runs first. The user entity is then read again to supply the
        // phone number for the request, so both reads happen at call time.
        checkPhoneNumberNullability()
        return mapException(apiDescription.getAutotracer(vin, PLATFORM, deviceId, DEVICE_NAME, spInteractor.getUserEntity().phoneNumber))
    }

    override fun getCarCost(costId: Int): Observable<CarCost> {
        return mapException(apiDescription.getCarCost(costId))
    }

    override fun getCarDetail(userId: Int, carId: Int): Observable<CarApiEntity> {
        return mapException(apiDescription.getCarDetail(userId, carId))
    }

    override fun getCarDocument(userId: Int, carId: Int, documentId: Int): Observable<DocumentApiEntity> {
        return mapException(apiDescription.getCarDocument(userId, carId, documentId))
    }

    override fun getCarDocuments(userId: Int, carId: Int): Observable<List<DocumentApiEntity>> {
        return mapException(apiDescription.getCarDocuments(userId, carId))
    }

    override fun getCarHistory(userId: Int, carId: Int): Observable<List<CarHistoryItem>> {
        // Always passes the fixed values 0 and 1000, so callers get whatever that single request
        // returns and cannot page through the history.
        return mapException(apiDescription.getCarHistory(userId, carId, 0, 1000))
    }

    override fun getCarHomeService(userId: Int, carId: Int): Observable<HomeServiceApiEntity> {
        return mapException(apiDescription.getCarHomeService(userId, carId))
    }

    override fun getCarInfo(vin: String): Observable<CarApiEntity> {
        checkPhoneNumberNullability()
        return mapException(apiDescription.getCarInfo(vin, PLATFORM, deviceId, DEVICE_NAME, spInteractor.getUserEntity().phoneNumber))
    }

    override fun getCarInsurance(userId: Int, carId: Int): Observable<CarApiInsurance> {
        return mapException(apiDescription.getCarInsurance(userId, carId))
    }

    override fun getCarValuation(userId: Int, carId: Int, ivaId: String): Observable<MyCarValuation> {
        return mapException(apiDescription.getCarValuation(userId, carId, ivaId, PLATFORM, deviceId, DEVICE_NAME, spInteractor.getUserEntity().phoneNumber))
    }

    override fun getCebiaServices(vin: String): Observable<CebiaServices> {
        checkPhoneNumberNullability()
        return mapException(apiDescription.getCebiaServices(vin, PLATFORM, deviceId, DEVICE_NAME, spInteractor.getUserEntity().phoneNumber))
    }

    override fun getCebiaValuation(vin: String, tachoKm: Int, registrationDate: Date?, isGarage: Boolean): Observable<Valuation> {
        return mapException(apiDescription.getCebiaValuation(vin, tachoKm, registrationDate, isGarage, PLATFORM, deviceId, DEVICE_NAME, spInteractor.getUserEntity().phoneNumber))
    }

    override fun getCostStats(carId: Int, costTypeId: String?, dateFilters: Array<String>?): Observable<CarCostStats> {
        return mapException(apiDescription.getCostStats(carId, costTypeId, dateFilters))
    }

    /**
     * Entries whose data is null are dropped, and the rest are rebuilt as DashboardItem from their
     * type and data. For example, a page of 20 entries with 2 null-data entries yields 18 items. A
     * page can therefore be shorter than limit even when more entries exist on the server.
     */
    override fun getDashboard(userId: Int, offset: Int, limit: Int): Observable<List<DashboardItem>> {
        return mapException(apiDescription.getDashboard(userId, offset, limit)).map { items ->
            items.mapNotNull { item ->
                val data = item.data
                if (data != null) DashboardItem(item.type, data) else null
            }
        }
    }

    override fun getDashboardDetail(postId: Int): Observable<DashboardData> {
        return mapException(apiDescription.getDashboardDetail(postId))
    }

    override fun getDocumentAttachment(userId: Int, carId: Int, documentId: Int, attachmentId: Int): Observable<AttachmentApiEntity> {
        return mapException(apiDescription.getDocumentAttachment(userId, carId, documentId, attachmentId))
    }

    override fun getDocumentAttachments(userId: Int, carId: Int, documentId: Int): Observable<List<AttachmentApiEntity>> {
        return mapException(apiDescription.getDocumentAttachments(userId, carId, documentId))
    }

    override fun getEula(): Observable<EulaApiEntity> {
        return mapException(apiDescription.getEula())
    }

    override fun getNews(userId: Int, offset: Int, limit: Int): Observable<List<DashboardItem>> {
        // Applies the same null-data filtering as getDashboard, so a news page can also come back
        // shorter than limit.
        return mapException(apiDescription.getNews(userId, offset, limit)).map { items ->
            items.mapNotNull { item ->
                val data = item.data
                if (data != null) DashboardItem(item.type, data) else null
            }
        }
    }

    override fun getPlaceDetail(placeId: String): Observable<PlaceDetailResponse> {
        // The fixed "cs" argument is sent with every detail request, regardless of the device
        // locale.
        return mapException(googleApiDescription.getPlaceDetail(ctx.getString(R.string.google_maps_key), placeId, "cs"))
    }

    override fun getValuation(vin: String, tachoKm: Int, registrationDate: Date?, ivaId: String?): Observable<Valuation> {
        // The interactor's argument order differs from the service's: ivaId moves ahead of
        // tachoKm, and the history id slot is null. A lookup by vehicle data and a lookup by
        // history entry share one endpoint.
        return mapException(apiDescription.getValuation(vin, ivaId, tachoKm, registrationDate, null, PLATFORM, deviceId, DEVICE_NAME, spInteractor.getUserEntity().phoneNumber))
    }

    override fun getValuation(historyId: Long): Observable<Valuation> {
        // The history-id overload nulls every vehicle field and fills only the history slot, while
        // still sending the full device identity.
        return mapException(apiDescription.getValuation(null, null, null, null, historyId, PLATFORM, deviceId, DEVICE_NAME, spInteractor.getUserEntity().phoneNumber))
    }

    override fun getValuationHistory(userId: Int): Observable<List<ValuationHistoryApiEntity>> {
        return mapException(apiDescription.getValuationHistory(userId))
    }

    override fun getValuationStatus(): Observable<ValuationStatus> {
        return mapException(apiDescription.getValuationStatus(PLATFORM, deviceId, DEVICE_NAME, spInteractor.getUserEntity().phoneNumber))
    }

    override fun listAlerts(userId: Int): Observable<List<ApiAlert>> {
        return mapException(apiDescription.listAlerts(userId))
    }

    override fun listBodyStyles(): Observable<List<CarBodyStyle>> {
        return mapException(apiDescription.listBodyStyles())
    }

    override fun listCarCosts(carId: Int, offset: Int, limit: Int, costTypeId: String?, costTypeCategoryId: String?, dateFilters: Array<String>?): Observable<List<CarCost>> {
        // Every filter is nullable and forwarded as given, so a null filter leaves the choice of
        // default to the service.
        return mapException(apiDescription.listCarCosts(carId, offset, limit, costTypeId, costTypeCategoryId, dateFilters))
    }

    override fun listCars(userId: Int): Observable<List<CarApiEntity>> {
        return mapException(apiDescription.listCars(userId))
    }

    override fun listCostTypeCategories(): Observable<List<CostTypeCategory>> {
        return mapException(apiDescription.listCostTypeCategories())
    }

    override fun listCostTypes(): Observable<List<CostType>> {
        return mapException(apiDescription.listCostTypes())
    }

    override fun listFuels(): Observable<List<CarFuel>> {
        return mapException(apiDescription.listFuels())
    }

    override fun listInsuranceCompanies(): Observable<List<InsuranceCompany>> {
        return mapException(apiDescription.listInsuranceCompanies())
    }

    override fun listKinds(): Observable<List<CarKind>> {
        return mapException(apiDescription.listKinds())
    }

    override fun listManufacturers(): Observable<List<CarManufacturer>> {
        return mapException(apiDescription.listManufacturers())
    }

    override fun listModels(): Observable<List<CarModel>> {
        return mapException(apiDescription.listModels())
    }

    override fun listTodos(userId: Int, done: Boolean): Observable<List<ApiTodo>> {
        return mapException(apiDescription.listTodos(userId, done))
    }

    /**
     * The log line runs at call time. The credentials are stored inside doOnNext, before any
     * subscriber sees the response. Because doOnNext sits inside mapException, an error thrown
     * while storing also goes through the fallback.
     */
    override fun loginFacebook(token: String, anonymousId: Int?): Observable<AuthResponse> {
        Bugfender.d("OAuth", "Sign up with facebook")
        return mapException(authApiDescription.loginFacebook(token, anonymousId).doOnNext { authResponse ->
            Bugfender.d("OAuth", "Signed up with facebook")
            storeCredentials(authResponse.credentials)
        })
    }

    override fun makeTodoDone(userId: Int, todoId: Int, done: Boolean): Observable<ApiTodo> {
        return mapException(apiDescription.makeTodoDone(userId, todoId, TodoDoneRequest(done)))
    }

    override fun postCebiaServiceInterest(vin: String, serviceName: String): Completable {
        checkPhoneNumberNullability()
        // The phone-number check runs before the request is built, and the service name is wrapped
        // in CebiaServiceInterest as the body.
        return mapException(apiDescription.postCebiaServiceInterest(vin, PLATFORM, deviceId, DEVICE_NAME, spInteractor.getUserEntity().phoneNumber, CebiaServiceInterest(serviceName)))
    }

    override fun recoverPassword(email: String): Completable {
        return mapException(authApiDescription.recoverPassword(PLATFORM, deviceId, DEVICE_NAME, RecoverPasswordRequest(email)))
    }

    override fun registerDevice(deviceToken: String, userId: Int?): Completable {
        // userId may be null and is placed into the request body together with the token,
        // platform, device name and phone number.
        return mapException(apiDescription.registerDevice(RegisterDeviceRequest(deviceToken, userId, PLATFORM, DEVICE_NAME, spInteractor.getUserEntity().phoneNumber)))
    }

    override fun requestEmailVerification(email: String): Completable {
        return mapException(apiDescription.requestEmailVerification(PLATFORM, deviceId, DEVICE_NAME, UpdateEmailRequest(email)))
    }

    /**
     * Forwards to searchCarServices, passing nullable coordinates and the caller's session token
     * through unchanged.
     */
    override fun searchServices(query: String, lat: Double?, lon: Double?, radius: Int, sessiontoken: String): Observable<List<ApiService>> {
        return mapException(apiDescription.searchCarServices(query, lat, lon, radius, sessiontoken))
    }

    override fun setCarInsurance(userId: Int, carId: Int, carInsurance: CarApiInsurance): Observable<CarApiInsurance> {
        return mapException(apiDescription.setCarInsurance(userId, carId, carInsurance))
    }

    /**
     * Credentials are stored in doOnNext before subscribers receive the response, so a stored
     * session exists by the time the caller reacts to sign-in.
     */
    override fun signIn(email: String, password: String): Observable<AuthResponse> {
        Bugfender.d("OAuth", "Sign up with email")
        return mapException(authApiDescription.signIn(email, password).doOnNext { authResponse ->
            Bugfender.d("OAuth", "Signed up with email")
            storeCredentials(authResponse.credentials)
        })
    }

    /**
     * Every field is nullable and goes into SignUpRequest in the same order as the parameters. The
     * credentials from the response are stored just as in signIn.
     */
    override fun signUp(anonymousId: Int?, email: String?, nick: String?, password: String?, eulaVersion: String?, privacyAgreed: Boolean?, privacyPolicyMarketingAgreed: Boolean?): Observable<AuthResponse> {
        Bugfender.d("OAuth", "Sign up")
        return mapException(authApiDescription.signUp(SignUpRequest(anonymousId, email, nick, password, eulaVersion, privacyAgreed, privacyPolicyMarketingAgreed)).doOnNext { authResponse ->
            Bugfender.d("OAuth", "Signed up")
            storeCredentials(authResponse.credentials)
        })
    }

    override fun unregisterDevice(deviceToken: String): Completable {
        return apiDescription.unregisterDevice(deviceToken)
    }

    override fun updateAlert(userId: Int, alertId: Int, alert: ApiAlert): Observable<ApiAlert> {
        return mapException(apiDescription.updateAlert(userId, alertId, alert))
    }

    override fun updateCar(userId: Int, carId: Int, carRequest: UpdateCarRequest): Observable<CarApiEntity> {
        return mapException(apiDescription.updateCar(userId, carId, carRequest))
    }

    override fun updateCarCost(costId: Int, cost: CarCostEditRequest): Observable<CarCost> {
        return mapException(apiDescription.updateCarCost(costId, cost))
    }

    override fun updateCarCostAttachment(costId: Int, attachmentId: Int, fileName: String): Observable<CarCostFile> {
        // Renames the attachment by sending only the new file name, wrapped in CarCostFileUpdate.
        return mapException(apiDescription.updateCarCostAttachment(costId, attachmentId, CarCostFileUpdate(fileName)))
    }

    override fun updateCarDocument(userId: Int, carId: Int, documentId: Int, documentName: String): Observable<DocumentApiEntity> {
        return mapException(apiDescription.updateCarDocument(userId, carId, documentId, DocumentNameRequest(documentName)))
    }

    override fun updateCarHistoryItem(userId: Int, carId: Int, tacho: Int): Observable<CarHistoryItem> {
       // Targets the service's updateLastCarHistoryItem, sending only the tachometer value in
       // UpdateCarHistoryRequest.
       return mapException(apiDescription.updateLastCarHistoryItem(userId, carId, UpdateCarHistoryRequest(tacho)))
    }

    override fun updateCarHomeService(userId: Int, carId: Int, serviceInfo: HomeServiceApiEntity): Completable {
        return mapException(apiDescription.updateCarHomeService(userId, carId, serviceInfo))
    }

    override fun updateCarImage(userId: Int, carId: Int, imageId: Int, isPrimary: Boolean): Observable<CarApiEntity> {
       // Only the primary flag is sent, wrapped in UpdateCarImgRequest. The service answers with
       // the whole car entity.
       return mapException(apiDescription.updateCarImage(userId, carId, imageId, UpdateCarImgRequest(isPrimary)))
    }

    override fun updateCarVin(vin: String, userId: Int, carId: Int, vinRequest: UpdateVinDataRequest): Observable<CarApiEntity> {
        // Sends UpdateVinDataRequest, while updateCarWithVin below sends a full UpdateCarRequest
        // to a different service method with the same identity fields.
        return mapException(apiDescription.updateCarVin(userId, carId, vin, PLATFORM, deviceId, DEVICE_NAME, spInteractor.getUserEntity().phoneNumber, vinRequest))
    }

    override fun updateCarWithVin(vin: String, userId: Int, carId: Int, carRequest: UpdateCarRequest): Observable<CarApiEntity> {
        return mapException(apiDescription.updateCarWithVin(userId, carId, vin, PLATFORM, deviceId, DEVICE_NAME, spInteractor.getUserEntity().phoneNumber, carRequest))
    }

    override fun updateDocumentAttachment(userId: Int, carId: Int, documentId: Int, attachmentId: Int, name: String): Observable<AttachmentApiEntity> {
        return mapException(apiDescription.updateDocumentAttachment(userId, carId, documentId, attachmentId, AttachmentNameRequest(name)))
    }

    override fun updateMyData(userId: Int, userRequest: UserRequest): Observable<UserResponse> {
        return mapException(apiDescription.updateMyData(userId, userRequest))
    }

    override fun uploadAvatar(userId: Int, file: File): Observable<UserResponse> {
        return mapException(apiDescription.uploadAvatar(userId, RequestBody.create(MediaType.parse("image/*"), file)))
    }

    override fun uploadCarImages(userId: Int, carId: Int, images: List<CarEditableImage>): Observable<CarApiEntity> {
        // Both upload methods build their parts with getParts, so primary and positional naming is
        // the same whichever endpoint is used.
        return mapException(apiDescription.uploadCarImages(userId, carId, getParts(images)))
    }

    override fun uploadMoreCarImages(userId: Int, carId: Int, images: List<CarEditableImage>): Observable<CarApiEntity> {
        return mapException(apiDescription.uploadMoreCarImages(userId, carId, getParts(images)))
    }

    override fun userDetail(userId: Int): Observable<UserResponse> {
        return mapException(apiDescription.userDetail(userId))
    }

    override fun verifyEmail(verificationCode: String): Completable {
        return mapException(apiDescription.verifyEmail(VerifyEmailRequest(verificationCode)))
    }

    /**
     * Completable counterpart of the Observable overload above: any error is replaced by the
     * Completable that mapExceptionCompletableFallback returns for it.
     * Completable.onErrorResumeNext takes only a function, so a bare lambda is enough here.
     */
    private fun mapException(source: Completable): Completable = source.onErrorResumeNext { mapExceptionCompletableFallback(it) }

    /** A lost connection (any IOException) becomes NoInternetException; other errors, HTTP ones too, pass. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> mapExceptionFallback(throwable: Throwable): ObservableSource<T> =
            MapIoExceptionToObservable(throwable) as ObservableSource<T>

    private fun mapExceptionCompletableFallback(throwable: Throwable): CompletableSource = MapIoExceptionToCompletable(throwable)
}
