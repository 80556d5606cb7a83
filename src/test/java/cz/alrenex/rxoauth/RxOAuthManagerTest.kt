/*
 * Exercises the token refresh path of RxOAuthManager against a MockWebServer. The manager's
 * interceptor adds the saved access token to each main-API call. On a 401 its call adapter asks
 * refreshTokenCall for new credentials and repeats the call. A failed refresh goes both to
 * errorBlock and to the caller. The dispatcher answers by path and header, and requests() lists in
 * order what the server received.
 */
package cz.alrenex.rxoauth

import cz.alrenex.rxoauth.adapter.RxOauthCallAdapterFactory
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import retrofit2.http.GET
import retrofit2.http.Query

/** A main-API call with an access token the server refuses, joined as ServiceModule joins it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RxOAuthManagerTest {

    interface Api {
        @GET("data") fun data(): Observable<String>
    }

    interface AuthApi {
        @GET("refresh") fun refresh(@Query("token") token: String): Single<Map<String, String>>
    }

    private class Credentials(override val accessToken: String, override val refreshToken: String) : OAuthCredentials {
        override val expiresIn: Long? = null
    }

    /** Accepts only the token "fresh"; hands it out for the refresh token "valid". */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                // Only the refresh token "valid" gets new credentials; any other, such as
                // "revoked", falls through to the 401 branch.
                request.path == "/refresh?token=valid" ->
                    MockResponse().setBody("""{"accessToken":"fresh","refreshToken":"next"}""")
                // Data needs the refreshed token "fresh"; the saved "stale" token gets 401, which
                // starts the refresh.
                request.path == "/data" && request.getHeader("Authorization") == "Bearer fresh" ->
                    MockResponse().setBody("\"payload\"")
                else -> MockResponse().setResponseCode(401)
            }
        }
    }
    private val errors = mutableListOf<Throwable>()

    /**
     * Builds two Retrofit clients on the same server. The refresh API uses the plain RxJava2
     * adapter and no interceptor, so its calls carry no Authorization header and its own 401 isn't
     * retried. The main API goes through the OAuth adapter and the manager's interceptor.
     */
    private fun api(refreshToken: String): Api {
        val retrofit = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(MoshiConverterFactory.create())
        val authApi = retrofit.addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(AuthApi::class.java)
        val manager = RxOAuthManager(RuntimeEnvironment.getApplication(), refreshTokenCall = { token ->
            authApi.refresh(token).map<OAuthCredentials> { Credentials(it.getValue("accessToken"), it.getValue("refreshToken")) }
        }, errorBlock = { errors.add(it) })
        // Saving credentials before the first call is what makes the interceptor send "Bearer
        // stale" on it.
        manager.saveCredentials(Credentials("stale", refreshToken))
        return Retrofit.Builder().baseUrl(server.url("/"))
                .addCallAdapterFactory(RxOauthCallAdapterFactory(manager))
                .addConverterFactory(MoshiConverterFactory.create())
                .client(OkHttpClient.Builder().addInterceptor(manager.authInterceptor()).build())
                .build().create(Api::class.java)
    }

    /**
     * takeRequest is called once per recorded request, so the list keeps the order in which the
     * server received them.
     */
    private fun requests() = List(server.requestCount) { server.takeRequest().let { "${it.path} ${it.getHeader("Authorization")}" } }

    @After
    fun stopServer() = server.shutdown()

    @Test
    fun refusedAccessTokenIsRefreshedOnceAndTheCallRepeated() {
        assertEquals("payload", api("valid").data().blockingFirst())
        // Exactly three requests: the refused call, the refresh with no Authorization header, and
        // the repeat with the new token.
        assertEquals(listOf("/data Bearer stale", "/refresh?token=valid null", "/data Bearer fresh"), requests())
        assertTrue(errors.isEmpty())
    }

    @Test
    fun failedRefreshReachesTheErrorBlockAndTheCaller() {
        // materialize turns the error into a notification, so blockingFirst returns it instead of
        // throwing.
        val result = api("revoked").data().materialize().blockingFirst()
        assertEquals(401, (result.error as HttpException).code())
        // The refresh's own 401 reaches errorBlock exactly once and the caller gets the same
        // status. The request list shows no repeat of /data.
        assertEquals(401, (errors.single() as HttpException).code())
        assertEquals(listOf("/data Bearer stale", "/refresh?token=revoked null"), requests())
    }
}
