/*
 * Configures the app's HTTP stack, where one Moshi instance and one client-building method feed
 * three Retrofit interfaces rooted at serverUrl. The backend API gets an OAuth-aware call adapter
 * and client from RxOAuthManager. The auth API uses a plain client, since the OAuth manager
 * refreshes tokens through it. Google Places calls use Gson under the maps/ path. The providers
 * read serverUrl when called, so it must be set before they run.
 */
package cz.elleza.di

import android.content.Context
import android.util.JsonToken

import com.bugfender.sdk.Bugfender
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import cz.alrenex.rxoauth.RxOAuthManager
import cz.alrenex.rxoauth.adapter.RxOauthCallAdapterFactory
import cz.elleza.model.api.AlrenexInterceptor
import cz.elleza.model.api.ApiDescription
import cz.elleza.model.api.AuthApiDescription
import cz.elleza.model.api.FormattedFloatAdapter
import cz.elleza.model.api.GoogleApiDescription
import cz.elleza.utils.DeviceUuidFactory

import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

open class ServiceModule {
    companion object {
        /** Base URL of the app's backend; Google Places is read from its maps/ path. */
        var serverUrl = "http://127.0.0.1:8080/"

        /**
         * Adapters added with add are consulted before the KotlinJsonAdapterFactory appended by
         * addLast, so Date and formatted-float handling take precedence over reflective Kotlin
         * serialization.
         */
        val MOSHI : Moshi =  Moshi.Builder()
                .add(Date::class.java, Rfc3339DateJsonNullableAdapter())
                .add(FormattedFloatAdapter)
                .addLast(KotlinJsonAdapterFactory())
                .build()

        /**
         * Rewrites HTTP status code 301 to 308
         */
        private fun rewritePermanentRedirect(chain: Interceptor.Chain) : Response {
            val original = chain.request()
            val request = original.newBuilder().build()
            val response = chain.proceed(request)
            // Only 301 changes: a 301 response comes back as 308, while 200, 302 or 404 keep their
            // codes.
            val code = when(response.code()) {
                HttpURLConnection.HTTP_MOVED_PERM -> 308
                else -> response.code()
            }
            return response.newBuilder().code(code).build()
        }
    }

    /**
     * Interceptors run in the order added, so the redirect rewrite sits innermost and those added
     * before it see the rewritten code; logging at NONE records nothing.
     */
    fun createClient(rxOAuthManager: RxOAuthManager? = null) : OkHttpClient =
            OkHttpClient
                    .Builder()
                    .addInterceptor(AlrenexInterceptor())
                    .addInterceptor(StethoInterceptor())
                    .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                    .readTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .run {
                        // The elvis keeps the unchanged builder when no manager is given, so the
                        // chain continues either way.
                        rxOAuthManager?.let {
                            addInterceptor(it.authInterceptor())
                        } ?: this
                    }
                    .addInterceptor { chain -> rewritePermanentRedirect(chain) }
                    .build()

    @Singleton
    open fun provideApiDescription(rxOAuthManager: RxOAuthManager) : ApiDescription {
        return Retrofit.Builder()
                .baseUrl(serverUrl)
                .addCallAdapterFactory(RxOauthCallAdapterFactory(rxOAuthManager))
                .addConverterFactory(MoshiConverterFactory.create(MOSHI))
                .addConverterFactory(MoshiStringConverterFactory(MOSHI))
                .client(createClient(rxOAuthManager))
                .build()
                .create(ApiDescription::class.java)
    }

    @Singleton
    open fun provideAuthApiDescription() : AuthApiDescription {
        // Uses a client without an RxOAuthManager, because provideRxOAuthManager depends on this
        // API to refresh tokens.
        return Retrofit.Builder()
                .baseUrl(serverUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(MOSHI))
                .addConverterFactory(MoshiStringConverterFactory(MOSHI))
                .client(createClient())
                .build()
                .create(AuthApiDescription::class.java)
    }



    @Singleton
    open fun provideDeviceUuidFactory(context: Context) : DeviceUuidFactory {
        return DeviceUuidFactory(context)
    }

    @Singleton
    open fun provideGoogleApiDescription(): GoogleApiDescription {
        // Snake-case naming maps a field placeId to the JSON key place_id.
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

        return Retrofit.Builder()
                .baseUrl(serverUrl + "maps/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(createClient())
                .build()
                .create(GoogleApiDescription::class.java)
    }

    @Singleton
    open fun provideRxOAuthManager(ctx: Context, authApiDescription: AuthApiDescription): RxOAuthManager {
        // The refresh lambda hands the manager the credentials from the auth API's response; a
        // failed refresh only logs a Bugfender warning and drops the exception.
        return RxOAuthManager(ctx, refreshTokenCall =  { refreshToken ->
            authApiDescription.refreshToken(refreshToken).map { it.credentials }

        }, errorBlock =  { e ->
            Bugfender.w("OAuth", "Refreshing token failed")
        })
    }

    /**
     * Wraps Moshi's RFC 3339 adapter so JSON null dates become null instead of failing; both
     * methods are synchronized because one instance is shared through MOSHI.
     */
    class Rfc3339DateJsonNullableAdapter : JsonAdapter<Date>() {
        var dateAdapter = Rfc3339DateJsonAdapter()

        @Synchronized
        override fun fromJson(reader: JsonReader): Date? {
            // Moshi's token name is compared with the Android JsonToken NULL name, so a null
            // literal is skipped and yields null.
            return if (reader.hasNext()
                    && reader.peek().name != JsonToken.NULL.toString()) dateAdapter.fromJson(reader) else {
                reader.skipValue()
                null
            }
        }

        @Synchronized
        override fun toJson(writer: JsonWriter, value: Date?) {
            if (value != null) dateAdapter.toJson(writer, value) else writer.nullValue()
        }
    }


    /**
     * Supplies a string converter for any type by serializing with the Moshi adapter for that
     * type.
     */
    class MoshiStringConverterFactory(val moshi: Moshi) : Converter.Factory() {
        override fun stringConverter(type: Type, annotations: Array<out Annotation>?, retrofit: Retrofit?): Converter<*, String>? =
                StringConverter<Any>(moshi.adapter(type))

        inner class StringConverter<T>(val adapter: JsonAdapter<T>) : Converter<T, String> {
            // Strips one pair of enclosing quotes, so the String hello, serialized with quotes,
            // becomes hello, a Date becomes its bare RFC 3339 text, and the number 5 stays 5.
            override fun convert(value: T?): String = adapter.toJson(value)!!.let {
                if(it.startsWith("\"") && it.endsWith("\"")) it.substring(1, it.length - 1) else  it
            }
        }

    }
}
