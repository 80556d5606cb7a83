/*
 * Tests ApiInteractorImpl against a StubServer. The main API is built with the OAuth call adapter
 * and interceptor, and the auth and Google APIs with the plain RxJava2 adapter. One test checks
 * how server errors and a refused connection reach callers. The other checks that
 * EnumRepositoryImpl fetches manufacturers from the server once and afterwards serves them from
 * its Room table.
 */
package cz.elleza.model.interactor

import android.app.Application
import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import androidx.room.Room
import cz.alrenex.rxoauth.OAuthCredentials
import cz.alrenex.rxoauth.RxOAuthManager
import cz.alrenex.rxoauth.adapter.RxOauthCallAdapterFactory
import cz.elleza.model.api.ApiDescription
import cz.elleza.model.api.AuthApiDescription
import cz.elleza.model.api.GoogleApiDescription
import cz.elleza.model.api.errorresponse.CommonError
import cz.elleza.model.api.errorresponse.RegPrimError
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.db.CarolinaDatabase
import cz.elleza.model.repository.EnumRepositoryImpl
import cz.elleza.utils.DeviceUuidFactory
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import server.StubServer
import java.net.ServerSocket
import okhttp3.OkHttpClient
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApiInteractorImplTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = StubServer().start()
    /**
     * Dates are parsed as RFC 3339 strings and may be null. KotlinJsonAdapterFactory is added
     * last, so the Date adapter is consulted before it.
     */
    private val moshi = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .addLast(KotlinJsonAdapterFactory()).build()

    private val db = Room.inMemoryDatabaseBuilder(app, CarolinaDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun stop() {
        server.stop()
        db.close()
    }

    /**
     * Builds a separate set of Retrofit clients for url, so the offline interactor below has its
     * own. A token refresh goes through the plain auth client, and the credentials in its response
     * become the manager's new ones. Refresh errors go to an empty block.
     */
    private fun interactor(url: String): ApiInteractorImpl {
        val sp = SPInteractor(app.getSharedPreferences("test", Context.MODE_PRIVATE))
        fun retrofit(rxOAuthManager: RxOAuthManager?) = Retrofit.Builder().baseUrl(url)
            .addCallAdapterFactory(rxOAuthManager?.let { RxOauthCallAdapterFactory(it) } ?: RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(OkHttpClient.Builder().apply { rxOAuthManager?.let { addInterceptor(it.authInterceptor()) } }.build()).build()
        val auth = retrofit(null).create(AuthApiDescription::class.java)
        val oauth = RxOAuthManager(app, { token -> auth.refreshToken(token).map<OAuthCredentials> { it.credentials!! } }, {})
        return ApiInteractorImpl(retrofit(oauth).create(ApiDescription::class.java), retrofit(null).create(GoogleApiDescription::class.java),
            app, sp, auth, oauth, DeviceUuidFactory(app))
    }

    /**
     * await blocks until the source terminates. The test expects exactly one error, and that error
     * to be an HttpException.
     */
    private fun httpError(source: Single<*>) = source.test().await().errors().single() as HttpException

    @Test
    fun rejectedInputAndForbiddenAccessPassAsHttpErrorsAndALostConnectionAsNoInternet() {
        val api = interactor(server.url)
        // The first sign-up creates the user whose id the later calls use.
        val user = api.signUp(null, "jana@mail.example", "jana", "heslo123", "1", true, false).blockingFirst().user!!

        // Signing up again with the same e-mail is refused with 422, and the body carries a
        // message per field, here for username.
        val rejected = httpError(api.signUp(null, "jana@mail.example", "jana2", "heslo123", "1", true, false).singleOrError())
        assertEquals(422, rejected.code())
        val fields = moshi.adapter(RegPrimError::class.java).fromJson(rejected.response()!!.errorBody()!!.string())!!
        assertEquals(listOf("Tento e-mail je již registrován."), fields.message!!.username)

        // Asking for another user's detail (id + 1) is forbidden, with 403 and error code 4000 in
        // the body. The same call with the user's own id succeeds.
        val forbidden = httpError(api.userDetail(user.id!! + 1).singleOrError())
        assertEquals(403, forbidden.code())
        assertEquals(4000, moshi.adapter(CommonError::class.java).fromJson(forbidden.response()!!.errorBody()!!.string())!!.errorCode)
        assertEquals("jana", api.userDetail(user.id!!).blockingFirst().nick)

        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so connections to it are refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        val offline = interactor("http://127.0.0.1:$closedPort/")
        // A refused connection reaches the caller as NoInternetException instead of an
        // HttpException, both for reading cars and for deleting one.
        assertTrue(offline.listCars(user.id!!).test().await().errors().single() is NoInternetException)
        assertTrue(offline.deleteCar(user.id!!, 1).test().await().errors().single() is NoInternetException)
    }

    @Test
    fun codeListsComeFromTheServerOnceAndThenFromTheirRows() {
        val enums = EnumRepositoryImpl(interactor(server.url), db.carManufacturerDao(), db.carModelDao(), db.carKindDao())
        val fromServer = enums.observeManufacturers().blockingFirst()
        assertTrue(fromServer.isNotEmpty())

        // With the server stopped, the second read can only come from the stored rows. Sorting by
        // id makes the comparison independent of row order.
        server.stop()
        assertEquals(fromServer.sortedBy { it.id }, enums.observeManufacturers().blockingFirst().sortedBy { it.id })
        // The manufacturer table holds exactly the ids the server sent.
        assertEquals(fromServer.map { it.id }.toSet(), db.carManufacturerDao().observeCarManufacturers().blockingFirst().map { it.id }.toSet())
    }
}
