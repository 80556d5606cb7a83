/*
 * Declares the sign-in, sign-up, token refresh and password recovery calls, separate from the main
 * API. Sign-in and sign-up calls emit an AuthResponse, refresh returns a Single with one
 * AuthResponse, and recovery only completes or fails.
 */
package cz.elleza.model.api

import cz.elleza.model.api.request.RecoverPasswordRequest
import cz.elleza.model.api.request.SignUpRequest
import cz.elleza.model.api.response.AuthResponse

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthApiDescription {

    @GET("api/v1/auth/sign-in")
    fun signIn(
            @Query("username") username: String,
            @Query("password") password: String
    ): Observable<AuthResponse>

    /**
     * Uses the same path as signIn, but sends a token and an optional anonymousId instead of a
     * username and password. A null anonymousId is omitted from the query.
     */
    @GET("api/v1/auth/sign-in")
    fun loginFacebook(
            @Query("token") token: String,
            @Query("anonymousId") anonymousId: Int?
    ): Observable<AuthResponse>

    @GET("api/v1/auth/token/refresh")
    fun refreshToken(
            @Query("token") refreshToken: String
    ): Single<AuthResponse>

    @POST("api/v1/auth/password-recovery")
    fun recoverPassword(
            @Query("platform") platform: String,
            @Query("deviceid") deviceId: String,
            @Query("devicename") deviceName: String,
            @Body request: RecoverPasswordRequest
    ): Completable

    @POST("api/v1/auth/sign-up")
    fun signUp(
        @Body request: SignUpRequest
    ): Observable<AuthResponse>
}
