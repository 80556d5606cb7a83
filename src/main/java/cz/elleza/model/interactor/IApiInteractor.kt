package cz.elleza.model.interactor

import cz.elleza.model.api.request.CreateCarRequest
import cz.elleza.model.api.request.EstimateInsuranceRequest
import cz.elleza.model.api.request.UpdateCarRequest
import cz.elleza.model.api.request.UpdateVinDataRequest
import cz.elleza.model.api.request.UserRequest
import cz.elleza.model.api.response.AuthResponse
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
import io.reactivex.Completable
import io.reactivex.Observable
import java.io.File
import java.util.Date

/**
 * Default argument values declared here apply to callers going through the interface, and Kotlin
 * forbids implementations from redeclaring them.
 */
interface IApiInteractor {

    /**
     * anonymousId and the two privacy flags are nullable, so a caller may leave them unset, while
     * eulaVersion is required.
     */
    fun signUp(anonymousId: Int?, email: String?, nick: String?, password: String?,
               eulaVersion: String?, privacyAgreed: Boolean?, privacyPolicyMarketingAgreed: Boolean?): Observable<AuthResponse>
    fun signIn(email: String, password: String): Observable<AuthResponse>
    fun loginFacebook(token: String, anonymousId: Int?): Observable<AuthResponse>

    fun getEula(): Observable<EulaApiEntity>

    /**
     * The element type is nullable, so a subscriber must handle a null car for the given VIN.
     */
    fun getCarInfo(vin: String): Observable<CarApiEntity>
    fun listCars(userId: Int): Observable<List<CarApiEntity>>
    fun createCar(userId: Int, carRequest: CreateCarRequest): Observable<CarApiEntity>
    /**
     * Same as createCar, but it also takes the VIN apart from the request body.
     */
    fun createCarWithVin(vin: String, userId: Int, carRequest: CreateCarRequest): Observable<CarApiEntity>
    fun updateCar(userId: Int, carId: Int, carRequest: UpdateCarRequest): Observable<CarApiEntity>
    fun uploadCarImages(userId: Int, carId: Int, images: List<CarEditableImage>): Observable<CarApiEntity>
    fun uploadMoreCarImages(userId: Int, carId: Int, images: List<CarEditableImage>): Observable<CarApiEntity>
    /**
     * Sends a new tacho reading as a whole number and returns a history item.
     */
    fun updateCarHistoryItem(userId: Int, carId: Int, tacho: Int): Observable<CarHistoryItem>
    fun updateCarVin(vin: String, userId: Int, carId: Int, vinRequest: UpdateVinDataRequest): Observable<CarApiEntity>
    fun updateCarWithVin(vin: String, userId: Int, carId: Int, carRequest: UpdateCarRequest): Observable<CarApiEntity>
    fun deleteCarImage(userId: Int, carId: Int, imageId: Int): Completable
    /**
     * Sets or clears an image's primary flag and returns the whole car, not just the image.
     */
    fun updateCarImage(userId: Int, carId: Int, imageId: Int, isPrimary: Boolean): Observable<CarApiEntity>
    fun deleteCar(userId: Int, carId: Int): Completable
    fun getCarDetail(userId: Int, carId: Int): Observable<CarApiEntity>
    fun getCarHistory(userId: Int, carId: Int): Observable<List<CarHistoryItem>>
    fun getCarHomeService(userId: Int, carId: Int): Observable<HomeServiceApiEntity>
    fun updateCarHomeService(userId: Int, carId: Int, serviceInfo: HomeServiceApiEntity): Completable
    fun getCarValuation(userId: Int, carId: Int, ivaId: String): Observable<MyCarValuation>
    fun createCarDocument(userId: Int, carId: Int, documentName: String): Observable<DocumentApiEntity>
    fun getCarDocument(userId: Int, carId: Int, documentId: Int): Observable<DocumentApiEntity>
    fun getCarDocuments(userId: Int, carId: Int): Observable<List<DocumentApiEntity>>
    fun updateCarDocument(userId: Int, carId: Int, documentId: Int, documentName: String): Observable<DocumentApiEntity>
    fun deleteCarDocument(userId: Int, carId: Int, documentId: Int): Completable
    /**
     * Attachments sit under a document: every attachment call takes userId, carId and documentId
     * in that order, plus attachmentId when one is addressed.
     */
    fun getDocumentAttachments(userId: Int, carId: Int, documentId: Int): Observable<List<AttachmentApiEntity>>
    fun getDocumentAttachment(userId: Int, carId: Int, documentId: Int, attachmentId: Int): Observable<AttachmentApiEntity>
    /**
     * The upload takes a local File alongside its display name.
     */
    fun createDocumentAttachment(userId: Int, carId: Int, documentId: Int, name: String, file: File): Observable<AttachmentApiEntity>
    fun updateDocumentAttachment(userId: Int, carId: Int, documentId: Int, attachmentId: Int, name: String): Observable<AttachmentApiEntity>
    fun deleteDocumentAttachment(userId: Int, carId: Int, documentId: Int, attachmentId: Int): Completable

    /**
     * The first overload starts a search by coordinates, radius and place type. The second takes
     * only a page token, so later pages are fetched without repeating the coordinates.
     */
    fun findNearbyPlaces(latitude: Double, longitude: Double, radius: Int, type: String): Observable<PlaceResponse>
    fun findNearbyPlaces(nextPageToken: String): Observable<PlaceResponse>
    /**
     * Takes no radius, and keyword defaults to null.
     */
    fun findNearbyPlacesByDistance(latitude: Double, longitude: Double, type: String, keyword: String? = null): Observable<PlaceResponse>
    fun getPlaceDetail(placeId: String): Observable<PlaceDetailResponse>

    /**
     * Costs, their types and their categories are addressed by their own ids, without userId.
     */
    fun deleteCarCost(costId: Int): Completable
    fun listCostTypes(): Observable<List<CostType>>
    fun getCarCost(costId: Int): Observable<CarCost>
    fun listCostTypeCategories(): Observable<List<CostTypeCategory>>
    fun createCarCost(cost: CarCostEditRequest): Observable<CarCost>
    fun updateCarCost(costId: Int, cost: CarCostEditRequest): Observable<CarCost>
    /**
     * Paging defaults to the first ten items; for example, offset = 20 with limit = 10 asks for
     * the third page of ten. The type and category filters are String ids and may be left null.
     */
    fun listCarCosts(carId: Int, offset: Int = 0, limit: Int = 10, costTypeId: String? = null, costTypeCategoryId: String? = null, dateFilters: Array<String>? = null): Observable<List<CarCost>>
    fun getCostStats(carId: Int, costTypeId: String? = null, dateFilters: Array<String>? = null): Observable<CarCostStats>

    fun createCarCostAttachment(costId: Int, name: String, file: File): Observable<CarCostFile>
    fun updateCarCostAttachment(costId: Int, attachmentId: Int, fileName: String): Observable<CarCostFile>
    fun deleteCarCostAttachment(costId: Int, fileId: Int): Completable

    fun userDetail(userId: Int): Observable<UserResponse>
    fun updateMyData(userId: Int, userRequest: UserRequest): Observable<UserResponse>
    fun uploadAvatar(userId: Int, file: File): Observable<UserResponse>

    fun listTodos(userId: Int, done: Boolean): Observable<List<ApiTodo>>
    fun makeTodoDone(userId: Int, todoId: Int, done: Boolean): Observable<ApiTodo>
    fun listAlerts(userId: Int): Observable<List<ApiAlert>>
    fun createAlert(userId: Int, alert: ApiAlert): Observable<ApiAlert>
    /**
     * Creates several alerts in one call and returns them as a non-null list, unlike the
     * single-alert calls.
     */
    fun createAlerts(userId: Int, alerts: List<ApiAlert>): Observable<List<ApiAlert>>
    fun updateAlert(userId: Int, alertId: Int, alert: ApiAlert): Observable<ApiAlert>
    fun deleteAlert(userId: Int, alertId: Int): Completable

    fun postCebiaServiceInterest(vin: String, serviceName: String): Completable
    fun getCebiaServices(vin: String): Observable<CebiaServices>
    /**
     * isGarage defaults to true when the caller omits it.
     */
    fun getCebiaValuation(vin: String, tachoKm: Int, registrationDate: Date?, isGarage: Boolean = true): Observable<Valuation>
    /**
     * getValuation is overloaded: this form values a car from VIN, tacho and registration date
     * with an ivaId, while the Long form takes only a historyId.
     */
    fun getValuation(vin: String, tachoKm: Int, registrationDate: Date?, ivaId: String?): Observable<Valuation>
    fun getValuationStatus(): Observable<ValuationStatus>
    fun getValuation(historyId: Long): Observable<Valuation>
    fun getValuationHistory(userId: Int): Observable<List<ValuationHistoryApiEntity>>
    fun getCarInsurance(userId: Int, carId: Int): Observable<CarApiInsurance>
    fun setCarInsurance(userId: Int, carId: Int, carInsurance: CarApiInsurance): Observable<CarApiInsurance>
    fun estimateInsurance(estimateInsuranceRequest: EstimateInsuranceRequest): Completable

    /**
     * The lookup lists take no arguments and no paging.
     */
    fun listKinds(): Observable<List<CarKind>>
    fun listManufacturers(): Observable<List<CarManufacturer>>
    fun listModels(): Observable<List<CarModel>>
    fun listBodyStyles(): Observable<List<CarBodyStyle>>
    fun listFuels(): Observable<List<CarFuel>>
    fun getAutotracer(vin: String): Observable<Autotracer>

    fun listInsuranceCompanies(): Observable<List<InsuranceCompany>>

    /**
     * getDashboard and getNews share one signature, with paging that defaults to offset 0 and
     * limit 10.
     */
    fun getDashboard(userId: Int, offset: Int = 0, limit: Int = 10): Observable<List<DashboardItem>>
    fun getDashboardDetail(postId: Int): Observable<DashboardData>
    fun feedbackPost(postId: Int, rating: PostRating): Completable
    fun getNews(userId: Int, offset: Int = 0, limit: Int = 10): Observable<List<DashboardItem>>

    /**
     * userId is nullable, so a device token can be registered with no user, and unregistering
     * needs the token alone.
     */
    fun registerDevice(deviceToken: String, userId: Int?): Completable
    fun unregisterDevice(deviceToken: String): Completable

    /**
     * Latitude and longitude are nullable while radius is required, and sessiontoken is passed as
     * given.
     */
    fun searchServices(query: String, lat: Double?, lon: Double?, radius: Int, sessiontoken: String): Observable<List<ApiService>>

    /**
     * requestEmailVerification takes the address, while verifyEmail takes only the code.
     */
    fun requestEmailVerification(email: String): Completable
    fun verifyEmail(verificationCode: String): Completable
    fun recoverPassword(email: String): Completable

}
