/*
 * Loads nearby places page by page through the API interactor and publishes progress as paging
 * states. Each request emits Loading, then handleResponse merges the results into the held list
 * and emits Loaded, LoadedAll or Error. It also keeps the next-page token that loadNext uses.
 * Service search is a separate pass-through call.
 */
package cz.elleza.model.repository

import android.location.Location

import com.google.android.gms.maps.model.LatLng

import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.model.api.response.PlaceResponse
import cz.elleza.model.api.response.PlaceResult
import cz.elleza.model.entity.ApiService
import cz.elleza.model.interactor.IApiInteractor

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class PlacesRepository(
    val apiInteractor: IApiInteractor
) {
    /**
     * Accumulated results carried by every Loaded or LoadedAll state, replaced or extended by
     * handleResponse.
     */
    private var data = emptyList<PlaceResult>()
    var nextPageToken: String? = null
    /**
     * Starts at Idle and, being a BehaviorSubject, replays the latest state to each new observer.
     */
    private val stateSubject = BehaviorSubject.createDefault<PagingState<PlaceResult>>(PagingState.Idle)

    fun freshDownload(position: LatLng, radius: Int? = null, placeType: String, clearOld: Boolean = false) {
        stateSubject.onNext(PagingState.Loading(fresh = true))
        // With a radius such as 1000 it searches within that radius; with a null radius it calls
        // the by-distance search with a null last argument.
        val radiusOrDistance: Observable<PlaceResponse> = radius?.run { apiInteractor.findNearbyPlaces(position.latitude, position.longitude, this, placeType) } ?: run { apiInteractor.findNearbyPlacesByDistance(position.latitude, position.longitude, placeType, null) }
        // clearOld becomes the fresh flag, so with the default false the new results are appended
        // to the old list.
        handleResponse(radiusOrDistance, clearOld)
    }

    private fun handleResponse(response: Observable<PlaceResponse>, fresh: Boolean) {
        response.subscribeOnIO().subscribe({ placesResponse: PlaceResponse ->
            if (placesResponse.status == "OK") {
                data = if (fresh) {
                    placesResponse.results?.let { it } ?: kotlin.run { emptyList() }
                } else {
                    data + placesResponse.results!!.filterNotNull()
                }
                // A token means more pages exist; without one the list is complete, and loadNext
                // will then do nothing.
                if (placesResponse.nextPageToken != null)
                    stateSubject.onNext(PagingState.Loaded(data, fresh))
                else
                    stateSubject.onNext(PagingState.LoadedAll(data, fresh))
                nextPageToken = placesResponse.nextPageToken
            } else {
                // On a non-OK status, data and nextPageToken keep their previous values.
                stateSubject.onNext(PagingState.Error(PlacesError()))
            }
        }, { e: Throwable -> stateSubject.onNext(PagingState.Error(e)) })
    }

    fun loadNext() {
        nextPageToken?.let {
            stateSubject.onNext(PagingState.Loading(fresh = false))
            handleResponse(apiInteractor.findNearbyPlaces(it), false)
        }
    }

    fun observeState(): Observable<PagingState<PlaceResult>> = stateSubject

    fun searchServices(
        query: String,
        location: Location?,
        sessionToken: String
    ): Observable<List<ApiService>> {
        return apiInteractor.searchServices(query, location?.latitude, location?.longitude, RADIUS, sessionToken)
    }

    companion object {
        private const val RADIUS = 50_000
    }
}
