/*
 * Tests the app's API interactor end to end: each test builds it from fresh DI modules, calls it,
 * and blocks on each Rx result with blockingFirst. The interactor talks to the server held by
 * AppDriver.app.server, so a test can change server settings between calls. The first test covers
 * sign-up, sign-in with an expiring token, car creation and cost statistics. The second checks
 * that a refused car comes back as an HttpException with a parsed field message.
 */
package cz.elleza.model.interactor

import android.content.Context
import cz.elleza.AppDriver
import cz.elleza.TestApp
import cz.elleza.di.InteractorsModule
import cz.elleza.di.ServiceModule
import cz.elleza.model.api.errorresponse.EditCarError
import cz.elleza.model.api.request.CreateCarRequest
import cz.elleza.model.entity.CarCostEditRequest
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException

/** The app's ApiInteractorImpl as the DI modules build it (ServiceModule, InteractorsModule, the OAuth manager) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class ApiInteractorJobsTest {
    private val server get() = AppDriver.app.server
    private lateinit var api: IApiInteractor

    @Before
    fun setUp() {
        // The same oauth object goes both into provideApiDescription and into
        // provideApiInteractor, so the HTTP service and the interactor work from one token
        // manager. That is what lets the expired token from the first test's sign-in be refreshed
        // on the next call.
        val app = RuntimeEnvironment.getApplication()
        val services = ServiceModule()
        val auth = services.provideAuthApiDescription()
        val oauth = services.provideRxOAuthManager(app, auth)
        val interactors = InteractorsModule()
        api = interactors.provideApiInteractor(services.provideApiDescription(oauth), auth, services.provideGoogleApiDescription(), app,
            interactors.provideSpInteractor(app.getSharedPreferences("prefs", Context.MODE_PRIVATE)), services.provideDeviceUuidFactory(app), oauth)
    }

    private fun signUp(email: String) = api.signUp(null, email, email.substringBefore("@"), "tajne123", "3", true, false).blockingFirst()

    @Test
    fun signsUpSignsInKeepsACarAndItsCostStatistics() {
        signUp("jana@example.cz")
        // The access token of this sign-in runs out at once: the app's first call refreshes it
        server.accessTokenLifetimeMillis = 0
        // The lifetime goes back to 60 s right after this sign-in, so only this token expires at
        // once and the refreshed one lasts for the rest of the test. The !! calls fail the test if
        // the result carries no user id.
        val userId = api.signIn("jana@example.cz", "tajne123").blockingFirst().user!!.id!!
        server.accessTokenLifetimeMillis = 60_000
        val car = api.createCar(userId, CreateCarRequest(name = "Rodinná Octavia", carKind = "1", carManufacturer = "1",
            carModel = "102", tacho = 20000, vinAttributes = emptyList())).blockingFirst()
        // Checks that the user has exactly this one car by name, so no duplicate was created by
        // the refresh.
        assertEquals(listOf("Rodinná Octavia"), api.listCars(userId).blockingFirst().map { it.name })

        // Two full tanks 500 km apart: the 30 l of the second give the consumption
        for ((tacho, liters) in listOf(20000f to 40f, 20500f to 30f))
            // The amount is 40 per litre: 40 l cost 1600 and 30 l cost 1200.
            api.createCarCost(CarCostEditRequest(car.id, type = "fueling", costCategory = "petrol", tacho = tacho, issuedAt = Date(),
                amount = liters * 40, loadedLiters = liters, fullTankLoaded = true)).blockingFirst()
        val stats = api.getCostStats(car.id, null, null).blockingFirst()
        // The expense is the sum of both fuelings: 1600 + 1200 = 2800.
        assertEquals(2800f, stats.balance.expense!!, 0.01f)
        // 30 l over 20500 − 20000 = 500 km gives 30 / 500 × 100 = 6 l per 100 km; the first full
        // tank only marks the start.
        assertEquals(6f, stats.avgConsumption.fuel!!, 0.01f)
    }

    @Test
    fun aVinThatIsNot17CharactersGetsItsFieldMessage() {
        val userId = signUp("jana@example.cz").user!!.id!!
        // The try expression yields the HttpException, or null if createCar succeeded; in that
        // case the code assertion below fails with null.
        val error = try {
            // The VIN here has 16 characters, one short of the 17 the message asks for.
            api.createCar(userId, CreateCarRequest(name = "Octavia", vin = "TMBJJ7NX8M012345", vinAttributes = emptyList())).blockingFirst()
            null
        } catch (e: HttpException) {
            e
        }
        assertEquals(422, error?.code())
        // The error body is read once as a string and parsed with the app's own Moshi instance
        // into EditCarError; each !! fails the test if any part is missing.
        val body = ServiceModule.MOSHI.adapter(EditCarError::class.java).fromJson(error!!.response()!!.errorBody()!!.string())
        assertEquals(listOf("VIN musí mít 17 znaků: číslice a písmena kromě I, O a Q."), body!!.message!!.vin)
        // A refused car must leave the user's car list empty.
        assertEquals(emptyList<Any>(), api.listCars(userId).blockingFirst())
    }
}
