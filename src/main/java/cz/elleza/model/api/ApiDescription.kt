/*
 * Declares the authenticated REST API that Retrofit turns into HTTP calls. Each method maps to one
 * verb and one relative path, and its parameters fill path placeholders, query strings, JSON
 * bodies or multipart parts. Observable methods emit the decoded response body. Completable
 * methods only signal success or failure and discard any body. Most resources sit under a user id,
 * often followed by a car id, so callers need both ids before reaching cars, documents, images,
 * insurance, history or the home service. Many lookups also carry platform, device id, device name
 * and an optional phone number as query parameters.
 */
package cz.elleza.model.api

import cz.elleza.model.api.request.AttachmentNameRequest
import cz.elleza.model.api.request.CebiaServiceInterest
import cz.elleza.model.api.request.CreateCarRequest
import cz.elleza.model.api.request.DocumentNameRequest
import cz.elleza.model.api.request.EstimateInsuranceRequest
import cz.elleza.model.api.request.RegisterDeviceRequest
import cz.elleza.model.api.request.TodoDoneRequest
import cz.elleza.model.api.request.UpdateCarHistoryRequest
import cz.elleza.model.api.request.UpdateCarImgRequest
import cz.elleza.model.api.request.UpdateCarRequest
import cz.elleza.model.api.request.UpdateEmailRequest
import cz.elleza.model.api.request.UpdateVinDataRequest
import cz.elleza.model.api.request.UserRequest
import cz.elleza.model.api.request.VerifyEmailRequest
import cz.elleza.model.api.response.UserResponse
import cz.elleza.model.entity.ApiAlert
import cz.elleza.model.entity.ApiDashboardItem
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
import cz.elleza.model.entity.CarFuel
import cz.elleza.model.entity.CarHistoryItem
import cz.elleza.model.entity.CarKind
import cz.elleza.model.entity.CarManufacturer
import cz.elleza.model.entity.CarModel
import cz.elleza.model.entity.CebiaServices
import cz.elleza.model.entity.CostType
import cz.elleza.model.entity.CostTypeCategory
import cz.elleza.model.entity.DashboardData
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

import java.util.Date
import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiDescription {

    @GET("api/v1/posts/{postId}")
    fun getDashboardDetail(
        @Path("postId") postId: Int): Observable<DashboardData>

    /**
     * Pages through items with offset and limit. getDashboard below takes the same paging pair on
     * a different path and returns the same item type.
     */
    @GET("api/v1/users/{userId}/news")
    fun getNews(@Path("userId") userId: Int, @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<List<ApiDashboardItem>>

    @GET("api/v1/users/{userId}/dashboard")
    fun getDashboard(@Path("userId") userId: Int, @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<List<ApiDashboardItem>>

    @GET("api/v1/users/{user-id}")
    fun userDetail(
            @Path("user-id") userId: Int
    ): Observable<UserResponse>

    /**
     * Sends the whole UserRequest as the JSON body and returns a UserResponse in reply.
     */
    @PUT("api/v1/users/{user-id}")
    fun updateMyData(
            @Path("user-id") userId: Int,
            @Body userRequest: UserRequest
    ): Observable<UserResponse>

    /**
     * Retrofit writes the part header as form-data; name="<value>". The escaped quotes in this
     * part name therefore close the name early and append a file name, so the header becomes
     * name="avatar"; filename="file".
     */
    @Multipart
    @PUT("api/v1/users/{user-id}/avatar")
    fun uploadAvatar(
        @Path("user-id") userId: Int,
        @Part("avatar\"; filename=\"file") body: RequestBody
    ): Observable<UserResponse>

    /**
     * Each map entry becomes one multipart part named by its key. uploadMoreCarImages below uses
     * the same path and the same map form, and differs only by using POST instead of PUT.
     */
    @Multipart
    @PUT("api/v1/users/{user-id}/cars/{car-id}/images")
    fun uploadCarImages(
        @Path("user-id") userId: Int,
        @Path("car-id") carId: Int,
        @PartMap params: HashMap<String, RequestBody>
    ): Observable<CarApiEntity>

    @Multipart
    @POST("api/v1/users/{user-id}/cars/{car-id}/images")
    fun uploadMoreCarImages(
        @Path("user-id") userId: Int,
        @Path("car-id") carId: Int,
        @PartMap params: HashMap<String, RequestBody>
    ): Observable<CarApiEntity>

    @GET("api/v1/users/{user-id}/cars/{carId}")
    fun getCarDetail(
            @Path("user-id") userId: Int,
            @Path("carId") carId: Int
    ): Observable<CarApiEntity>

    @GET("api/v1/users/{userId}/valuation-history")
    fun getValuationHistory(
        @Path("userId") userId: Int
    ): Observable<List<ValuationHistoryApiEntity>>

    @GET("api/v1/users/{user-id}/cars")
    fun listCars(
            @Path("user-id") userId: Int
    ): Observable<List<CarApiEntity>>

    @GET("api/v1/users/{user-id}/cars/{car-id}/documents")
    fun getCarDocuments(
            @Path("user-id") userId: Int,
            @Path("car-id") carId: Int
    ): Observable<List<DocumentApiEntity>>

    /**
     * Documents and their file attachments nest under the car path, with one more id at each
     * level: document-id selects a document, then file-id selects a single attachment.
     */
    @GET("api/v1/users/{user-id}/cars/{car-id}/documents/{document-id}")
    fun getCarDocument(
            @Path("user-id") userId: Int,
            @Path("car-id") carId: Int,
            @Path("document-id") docId: Int
    ): Observable<DocumentApiEntity>

    @GET("api/v1/users/{user-id}/cars/{car-id}/documents/{document-id}/files")
    fun getDocumentAttachments(
            @Path("user-id") userId: Int,
            @Path("car-id") carId: Int,
            @Path("document-id") docId: Int
    ): Observable<List<AttachmentApiEntity>>

    @GET("api/v1/users/{user-id}/cars/{car-id}/documents/{document-id}/files/{file-id}")
    fun getDocumentAttachment(
            @Path("user-id") userId: Int,
            @Path("car-id") carId: Int,
            @Path("document-id") docId: Int,
            @Path("file-id") fileId: Int
    ): Observable<AttachmentApiEntity>

    /**
     * Sends an AttachmentNameRequest body for one attachment and returns the resulting attachment
     * entity.
     */
    @PUT("api/v1/users/{user-id}/cars/{car-id}/documents/{document-id}/files/{file-id}")
    fun updateDocumentAttachment(
            @Path("user-id") userId: Int,
            @Path("car-id") carId: Int,
            @Path("document-id") docId: Int,
            @Path("file-id") fileId: Int,
            @Body name: AttachmentNameRequest
    ): Observable<AttachmentApiEntity>

    /**
     * Completable carries no result. It completes on a successful response and errors otherwise,
     * so callers must reload any list themselves.
     */
    @DELETE("api/v1/users/{user-id}/cars/{car-id}/documents/{document-id}/files/{file-id}")
    fun deleteDocumentAttachment(
            @Path("user-id") userId: Int,
            @Path("car-id") carId: Int,
            @Path("document-id") docId: Int,
            @Path("file-id") fileId: Int
    ): Completable

    /**
     * updateCarDocument and createCarDocument share the DocumentNameRequest body. Create goes to
     * the collection path without a document id, while update targets one document-id.
     */
    @PUT("api/v1/users/{user-id}/cars/{car-id}/documents/{document-id}")
    fun updateCarDocument(
            @Path("user-id") userId: Int,
            @Path("car-id") carId: Int,
            @Path("document-id") docId: Int,
            @Body name: DocumentNameRequest
    ): Observable<DocumentApiEntity>

    @POST("api/v1/users/{user-id}/cars/{car-id}/documents")
    fun createCarDocument(
            @Path("user-id") userId: Int,
            @Path("car-id") carId: Int,
            @Body name: DocumentNameRequest
    ): Observable<DocumentApiEntity>

    @DELETE("api/v1/users/{user-id}/cars/{car-id}/documents/{document-id}")
    fun deleteCarDocument(
            @Path("user-id") userId: Int,
            @Path("car-id") carId: Int,
            @Path("document-id") docId: Int
    ): Completable

    @Multipart
    @POST("api/v1/users/{user-id}/cars/{car-id}/documents/{document-id}/files")
    fun createDocumentAttachment(
            @Path("user-id") userId: Int,
            @Path("car-id") carId: Int,
            @Path("document-id") docId: Int,
            @Part body: MultipartBody.Part
    ): Observable<AttachmentApiEntity>

    @DELETE("api/v1/users/{user-id}/cars/{car-id}")
    fun deleteCar(
            @Path("user-id") userId: Int,
            @Path("car-id") carId: Int
    ): Completable

    /**
     * updateCar and createCar send typed request objects rather than CarApiEntity, and both
     * replies are decoded as CarApiEntity.
     */
    @PUT("api/v1/users/{user-id}/cars/{car-id}")
    fun updateCar(
            @Path("user-id") userId: Int,
            @Path("car-id") carId: Int,
            @Body carEntity: UpdateCarRequest
    ): Observable<CarApiEntity>

    @POST("api/v1/users/{user-id}/cars")
    fun createCar(
            @Path("user-id") userId: Int,
            @Body carEntity: CreateCarRequest
    ): Observable<CarApiEntity>

    @GET("api/v1/config/eula")
    fun getEula(): Observable<EulaApiEntity>

    /**
     * This call posts the UpdateEmailRequest with device details in the query string, and
     * verifyEmail below posts a VerifyEmailRequest. Both only report success or failure.
     */
    @POST("api/v1/auth/request-email-verify")
    fun requestEmailVerification(
        @Query("platform") platform: String,
        @Query("deviceid") deviceId: String,
        @Query("devicename") deviceName: String,
        @Body request: UpdateEmailRequest
    ): Completable

    @POST("api/v1/auth/email-verify")
    fun verifyEmail(@Body request: VerifyEmailRequest): Completable

    /**
     * phoneNumber is the only nullable query value here. Retrofit leaves a null query parameter
     * out of the URL entirely rather than sending an empty value.
     */
    @GET("api/v1/cebia-services/vin-info")
    fun getCarInfo(
            @Query("vin") vin: String,
            @Query("platform") platform: String,
            @Query("deviceid") deviceId: String,
            @Query("devicename") deviceName: String,
            @Query("phonenumber") phoneNumber: String?
    ): Observable<CarApiEntity>

    /**
     * Every identifying value is nullable, so a caller can send any mix of VIN, IvaId, TachoKm,
     * RegistrationDate and historyId, and the nulls are dropped. For example, vin = null with
     * ivaId = "x" sends IvaId=x and no VIN key. The Date becomes text through the Retrofit
     * instance's string conversion. Query names are sent with the exact capitals written.
     */
    @GET("api/v1/cebia-services/valuation-info")
    fun getValuation(
            @Query("VIN") vin: String?,
            @Query("IvaId") ivaId: String?,
            @Query("TachoKm") tachoKm: Int?,
            @Query("RegistrationDate") regDate: Date?,
            @Query("historyId") historyId: Long?,
            @Query("platform") platform: String,
            @Query("deviceid") deviceId: String,
            @Query("devicename") deviceName: String,
            @Query("phonenumber") phoneNumber: String?
    ): Observable<Valuation>

    /**
     * isGarage defaults to true and is always sent. Because it comes before parameters without
     * defaults, a Kotlin caller relying on the default must pass the later arguments by name.
     */
    @GET("api/v1/cebia-services/any/api/Valuation")
    fun getCebiaValuation(
            @Query("VIN") vin: String,
            @Query("TachoKm") tachoKm: Int?,
            @Query("RegistrationDate") regDate: Date?,
            @Query("IsGarage") isGarage: Boolean = true,
            @Query("platform") platform: String,
            @Query("deviceid") deviceId: String,
            @Query("devicename") deviceName: String,
            @Query("phonenumber") phoneNumber: String?
    ): Observable<Valuation>

    /**
     * Takes no car data, only the device parameters, and decodes a ValuationStatus.
     */
    @GET("api/v1/cebia-services/any/api/Valuation/GetStatus")
    fun getValuationStatus(
            @Query("platform") platform: String,
            @Query("deviceid") deviceId: String,
            @Query("devicename") deviceName: String,
            @Query("phonenumber") phoneNumber: String?
    ): Observable<ValuationStatus>

    /**
     * This lookup and the next one share one query shape: the VIN plus the device parameters. They
     * differ only in path and decoded type.
     */
    @GET("api/v1/cebia-services/cebia")
    fun getCebiaServices(
        @Query("vin") vin: String,
        @Query("platform") platform: String,
        @Query("deviceid") deviceId: String,
        @Query("devicename") deviceName: String,
        @Query("phonenumber") phoneNumber: String?
    ): Observable<CebiaServices>

    @GET("api/v1/cebia-services/autotracer")
    fun getAutotracer(
            @Query("vin") vin: String,
            @Query("platform") platform: String,
            @Query("deviceid") deviceId: String,
            @Query("devicename") deviceName: String,
            @Query("phonenumber") phoneNumber: String?
    ): Observable<Autotracer>

    /**
     * Mixes query parameters and a JSON body in one POST. The VIN and device details go in the
     * URL, and the request object goes in the body.
     */
    @POST("api/v1/cebia-services/application-email")
    fun postCebiaServiceInterest(
            @Query("vin") vin: String,
            @Query("platform") platform: String,
            @Query("deviceid") deviceId: String,
            @Query("devicename") deviceName: String,
            @Query("phonenumber") phoneNumber: String?,
            @Body serviceInterest: CebiaServiceInterest
    ): Completable

    /**
     * Posts to the same path as createCar with the same CreateCarRequest body, but adds the VIN
     * and device parameters to the query string.
     */
    @POST("api/v1/users/{user-id}/cars")
    fun createCarWithVin(
        @Path("user-id") userId: Int,
        @Query("vin") vin: String,
        @Query("platform") platform: String,
        @Query("deviceid") deviceId: String,
        @Query("devicename") deviceName: String,
        @Query("phonenumber") phoneNumber: String?,
        @Body carEntity: CreateCarRequest
    ): Observable<CarApiEntity>

    /**
     * updateCarWithVin and updateCarVin both PUT to the car path with identical query parameters.
     * They differ only in the body type: UpdateCarRequest here and UpdateVinDataRequest in
     * updateCarVin.
     */
    @PUT("api/v1/users/{user-id}/cars/{car-id}")
    fun updateCarWithVin(
        @Path("user-id") userId: Int,
        @Path("car-id") carId: Int,
        @Query("vin") vin: String,
        @Query("platform") platform: String,
        @Query("deviceid") deviceId: String,
        @Query("devicename") deviceName: String,
        @Query("phonenumber") phoneNumber: String?,
        @Body carEntity: UpdateCarRequest
    ): Observable<CarApiEntity>

    @PUT("api/v1/users/{user-id}/cars/{car-id}")
    fun updateCarVin(
        @Path("user-id") userId: Int,
        @Path("car-id") carId: Int,
        @Query("vin") vin: String,
        @Query("platform") platform: String,
        @Query("deviceid") deviceId: String,
        @Query("devicename") deviceName: String,
        @Query("phonenumber") phoneNumber: String?,
        @Body carEntity: UpdateVinDataRequest
    ): Observable<CarApiEntity>

    /**
     * Sends the request with the device details and returns nothing but success or failure.
     */
    @POST("api/v1/estimate-insurance")
    fun estimateInsurance(
        @Query("platform") platform: String,
        @Query("deviceid") deviceId: String,
        @Query("devicename") deviceName: String,
        @Body estimateInsuranceRequest: EstimateInsuranceRequest
    ): Completable

    /**
     * Image ids address single images under a car. Delete returns no data, while updateCarImage
     * returns the whole car entity rather than the image alone.
     */
    @DELETE("api/v1/users/{user-id}/cars/{car-id}/images/{image-id}")
    fun deleteCarImage(
            @Path("user-id") userId: Int,
            @Path("car-id") carId: Int,
            @Path("image-id") imageId: Int
    ): Completable

    @PUT("api/v1/users/{user-id}/cars/{car-id}/images/{image-id}")
    fun updateCarImage(
            @Path("user-id") userId: Int,
            @Path("car-id") carId: Int,
            @Path("image-id") imageId: Int,
            @Body updateCarImg: UpdateCarImgRequest
    ): Observable<CarApiEntity>

    /**
     * Costs use a flat path keyed by carId in the query rather than the user path. The optional
     * filters default to null and are then left out of the URL. issuedAt[] is repeated once per
     * array element, so arrayOf("a", "b") yields two issuedAt[] parameters.
     */
    @GET("api/v1/cost-stats")
    fun getCostStats(
            @Query("carId") carID: Int,
            @Query("type") costTypeId: String? = null,
            @Query("issuedAt[]") dates: Array<String>? = null
    ): Observable<CarCostStats>

    /**
     * Takes the same filters as getCostStats, plus costCategory and offset/limit paging. Both type
     * filters are passed as strings.
     */
    @GET("api/v1/costs")
    fun listCarCosts(
            @Query("carId") carID: Int,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int,
            @Query("type") costTypeId: String? = null,
            @Query("costCategory") costTypeCategoryId: String? = null,
            @Query("issuedAt[]") dates: Array<String>? = null
    ): Observable<List<CarCost>>

    /**
     * createCarCost and updateCarCost share CarCostEditRequest. Create posts to the collection,
     * update puts to one costId, and both decode a CarCost.
     */
    @POST("api/v1/costs")
    fun createCarCost(
            @Body cost: CarCostEditRequest
    ): Observable<CarCost>

    @GET("api/v1/costs/{costId}")
    fun getCarCost(
            @Path("costId") costId: Int
    ): Observable<CarCost>

    @PUT("api/v1/costs/{costId}")
    fun updateCarCost(
            @Path("costId") costId: Int,
            @Body cost: CarCostEditRequest
    ): Observable<CarCost>

    @DELETE("api/v1/costs/{costId}")
    fun deleteCarCost(
            @Path("costId") costId: Int
    ): Completable

    /**
     * Cost attachments follow the same pattern as document attachments: PUT a small update object,
     * POST a prebuilt multipart part, and DELETE by id.
     */
    @PUT("api/v1/costs/{costId}/files/{fileId}")
    fun updateCarCostAttachment(
            @Path("costId") costId: Int,
            @Path("fileId") fileId: Int,
            @Body cost: CarCostFileUpdate
    ): Observable<CarCostFile>

    @Multipart
    @POST("api/v1/costs/{costId}/files")
    fun createCarCostAttachment(
            @Path("costId") costId: Int,
            @Part body: MultipartBody.Part
    ): Observable<CarCostFile>

    @DELETE("api/v1/costs/{costId}/files/{fileId}")
    fun deleteCarCostAttachment(
            @Path("costId") costId: Int,
            @Path("fileId") fileId: Int
    ): Completable

    /**
     * These lookups take no parameters and each returns one full list from its own path under
     * api/v1/enums.
     */
    @GET("api/v1/enums/car-bodies")
    fun listBodyStyles(): Observable<List<CarBodyStyle>>

    @GET("api/v1/enums/car-kinds")
    fun listKinds(): Observable<List<CarKind>>

    @GET("api/v1/enums/fuels")
    fun listFuels(): Observable<List<CarFuel>>

    @GET("api/v1/enums/car-manufacturers")
    fun listManufacturers(): Observable<List<CarManufacturer>>

    @GET("api/v1/enums/car-models")
    fun listModels(): Observable<List<CarModel>>

    @GET("api/v1/enums/cost-types")
    fun listCostTypes(): Observable<List<CostType>>

    @GET("api/v1/enums/cost-categories")
    fun listCostTypeCategories(): Observable<List<CostTypeCategory>>

    @GET("api/v1/enums/insurance-companies")
    fun listInsuranceCompanies(): Observable<List<InsuranceCompany>>

    /**
     * registerDevice posts the details in a body. unregisterDevice instead puts the token into the
     * path, which Retrofit URL-encodes before sending.
     */
    @POST("api/v1/devices")
    fun registerDevice(@Body registerDeviceRequest: RegisterDeviceRequest): Completable

    @DELETE("api/v1/devices/{deviceToken}")
    fun unregisterDevice(@Path("deviceToken") deviceToken: String): Completable

    /**
     * query, lat and lng may be null and are then dropped. radius and sessiontoken are non-null,
     * so they are sent on every search, including a text-only one.
     */
    @GET("api/v1/car-services")
    fun searchCarServices(
        @Query("query") query: String?,
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?,
        @Query("radius") radius: Int,
        @Query("sessiontoken") sessiontoken: String
    ): Observable<List<ApiService>>

    /**
     * Reads and writes insurance with the same CarApiInsurance type, so a fetched value can be
     * changed and sent back in the same shape.
     */
    @GET("api/v1/users/{userId}/cars/{carId}/insurance")
    fun getCarInsurance(
            @Path("userId") userId: Int,
            @Path("carId") carId: Int
    ): Observable<CarApiInsurance>

    @PUT("api/v1/users/{userId}/cars/{carId}/insurance")
    fun setCarInsurance(
            @Path("userId") userId: Int,
            @Path("carId") carId: Int,
            @Body carInsurance: CarApiInsurance
    ): Observable<CarApiInsurance>

    /**
     * Unlike getValuation, ivaId here is required and spelled in lower case, and the request is
     * scoped to one user's car.
     */
    @GET("api/v1/users/{userId}/cars/{carId}/valuation")
    fun getCarValuation(
            @Path("userId") userId: Int,
            @Path("carId") carId: Int,
            @Query("ivaId") ivaId: String,
            @Query("platform") platform: String,
            @Query("deviceid") deviceId: String,
            @Query("devicename") deviceName: String,
            @Query("phonenumber") phoneNumber: String?
    ): Observable<MyCarValuation>

    /**
     * done is a non-null Boolean, so Retrofit sends it as true or false on every call.
     */
    @GET("api/v1/users/{userId}/todos")
    fun listTodos(
        @Path("userId") userId: Int,
        @Query("done") done: Boolean
    ): Observable<List<ApiTodo>>

    @PUT("api/v1/users/{userId}/todos/{todoId}")
    fun makeTodoDone(
        @Path("userId") userId: Int,
        @Path("todoId") todoId: Int,
        @Body request: TodoDoneRequest
    ): Observable<ApiTodo>

    @GET("api/v1/users/{userId}/alerts")
    fun listAlerts(
        @Path("userId") userId: Int
    ): Observable<List<ApiAlert>>

    /**
     * createAlert and createAlerts post to the same path. One sends a single ApiAlert object and
     * the other a JSON array, and each reply type follows that shape.
     */
    @POST("api/v1/users/{userId}/alerts")
    fun createAlert(
        @Path("userId") userId: Int,
        @Body alert: ApiAlert
    ): Observable<ApiAlert>

    @POST("api/v1/users/{userId}/alerts")
    fun createAlerts(
        @Path("userId") userId: Int,
        @Body alerts: List<ApiAlert>
    ): Observable<List<ApiAlert>>

    @PUT("api/v1/users/{userId}/alerts/{alertId}")
    fun updateAlert(
        @Path("userId") userId: Int,
        @Path("alertId") alertId: Int,
        @Body alert: ApiAlert
    ): Observable<ApiAlert>

    @DELETE("api/v1/users/{userId}/alerts/{alertId}")
    fun deleteAlert(
        @Path("userId") userId: Int,
        @Path("alertId") alertId: Int
    ): Completable

    /**
     * History pages with offset and limit. updateLastCarHistoryItem below targets the literal
     * segment "last" instead of an item id.
     */
    @GET("api/v1/users/{userId}/cars/{carId}/history")
    fun getCarHistory(
            @Path("userId") userId: Int,
            @Path("carId") carId: Int,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): Observable<List<CarHistoryItem>>

    @PUT("api/v1/users/{userId}/cars/{carId}/history/last")
    fun updateLastCarHistoryItem(
            @Path("userId") userId: Int,
            @Path("carId") carId: Int,
            @Body request: UpdateCarHistoryRequest
    ): Observable<CarHistoryItem>

    /**
     * Posts a PostRating for one post id, the same id type that getDashboardDetail reads.
     */
    @POST("api/v1/posts/{postId}/feedbacks")
    fun feedbackPost(
            @Path("postId") postId: Int,
            @Body postRating: PostRating
    ): Completable

    /**
     * The home service is read as a HomeServiceApiEntity and written back with the same type, but
     * the write returns no body.
     */
    @GET("api/v1/users/{user-id}/cars/{car-id}/car-services/home")
    fun getCarHomeService(
        @Path("user-id") userId: Int,
        @Path("car-id") carId: Int
    ): Observable<HomeServiceApiEntity>

    @PUT("api/v1/users/{user-id}/cars/{car-id}/car-services/home")
    fun updateCarHomeService(
        @Path("user-id") userId: Int,
        @Path("car-id") carId: Int,
        @Body serviceInfo: HomeServiceApiEntity
    ): Completable
}
