/*
 * Keeps the OAuth tokens in the app's preferences, puts the access token on each request (through
 * the interceptor from authInterceptor) and repairs a refused call: when the server answers 401,
 * the tokens are refreshed once through refreshTokenCall and the call is repeated with the new
 * access token. A failed refresh is handed to errorBlock and ends the call with that error.
 */
package cz.alrenex.rxoauth

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.Interceptor
import retrofit2.HttpException
import java.net.HttpURLConnection

class RxOAuthManager(context: Context,
                     private val refreshTokenCall: (refreshToken: String) -> Single<OAuthCredentials>,
                     private val errorBlock: (Throwable) -> Unit) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    private val accessToken: String?
        get() = preferences.getString(KEY_ACCESS_TOKEN, null)

    fun saveCredentials(credentials: OAuthCredentials) {
        preferences.edit()
                .putString(KEY_ACCESS_TOKEN, credentials.accessToken)
                .putString(KEY_REFRESH_TOKEN, credentials.refreshToken)
                .apply()
    }

    /** Adds `Authorization: Bearer <access token>` to each request while a token is stored. */
    fun authInterceptor(): Interceptor = Interceptor { chain ->
        val token = accessToken
        val request = chain.request()
        chain.proceed(if (token == null) request else request.newBuilder().header(HEADER, "Bearer $token").build())
    }

    /**
     * Subscribes [source] again after a 401, once, when the tokens have been refreshed. Calls that
     * were refused together refresh once: a call whose token was already replaced only repeats.
     */
    fun <T> authorize(source: Observable<T>): Observable<T> = Observable.defer {
        val usedToken = accessToken
        source.onErrorResumeNext { error: Throwable ->
            if (error is HttpException && error.code() == HttpURLConnection.HTTP_UNAUTHORIZED)
                refreshUnlessReplaced(usedToken).andThen(source)
            else
                Observable.error(error)
        }
    }

    private fun refreshUnlessReplaced(usedToken: String?): Completable = Completable.fromAction {
        synchronized(this) {
            if (accessToken == usedToken) {
                try {
                    val refreshToken = preferences.getString(KEY_REFRESH_TOKEN, null)
                            ?: throw IllegalStateException("No refresh token stored")
                    saveCredentials(refreshTokenCall(refreshToken).blockingGet())
                } catch (e: Throwable) {
                    errorBlock(e)
                    throw e
                }
            }
        }
    }

    companion object {
        private const val PREFERENCES = "rx_oauth"
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_REFRESH_TOKEN = "refresh_token"
        private const val HEADER = "Authorization"
    }
}

/** Gives this call the OAuth handling of [rxOAuthManager]: a refused access token is refreshed and the call repeated. */
fun <T> Observable<T>.applyAuth(rxOAuthManager: RxOAuthManager): Observable<T> = rxOAuthManager.authorize(this)
