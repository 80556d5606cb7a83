/*
 * Defines what the search presenter needs from its screen. The screen supplies the raw query text
 * stream and receives place lists, empty-state toggles, location updates and requests to open a
 * place with the car and home identifiers.
 */
package cz.elleza.screens.homeservice.search

import android.location.Location
import cz.elleza.model.api.response.PlaceResult
import cz.elleza.model.repository.ILocationView
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IListPickView
import cz.elleza.screens.base.IProgressView
import io.reactivex.Observable

interface SearchServiceView : IProgressView, IBaseView, IListPickView<PlaceResult>, ILocationView {
    fun openPlaceDetail(item: PlaceResult, carId: Int, homeId: String?)
    fun searchQueries(): Observable<String>
    fun showEmptyState(show: Boolean)
    fun showCurrentLocation(location: Location)
}
