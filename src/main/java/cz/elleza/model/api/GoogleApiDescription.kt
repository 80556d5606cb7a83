/*
 * Declares Retrofit GET calls to the Google Places nearby-search and place-details endpoints, each
 * emitting its parsed response through an RxJava Observable and taking the API key as a query
 * parameter.
 */
package cz.elleza.model.api

import cz.elleza.model.api.response.PlaceDetailResponse
import cz.elleza.model.api.response.PlaceResponse

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface GoogleApiDescription {
    /**
     * Fetches a further page of results using only the key and a page token.
     */
    @GET("api/place/nearbysearch/json")
    fun findNearbyPlaces(@Query("key") apiKey: String,
                         @Query("pagetoken") token: String): Observable<PlaceResponse>

    /**
     * Starts a new search from a location; optional arguments passed as null are left out of the
     * query.
     */
    @GET("api/place/nearbysearch/json")
    fun findNearbyPlaces(@Query("key") apiKey: String,
                         @Query("location") location: String,
                         @Query("radius") radius: Int?,
                         @Query("type") type: String?,
                         @Query("rankby") rankby: String?,
                         @Query("keyword") keyword: String?): Observable<PlaceResponse>

    @GET("api/place/details/json")
    fun getPlaceDetail(@Query("key") apiKey: String,
                       @Query("placeid") placeId: String,
                       @Query("language") language: String): Observable<PlaceDetailResponse>

}
