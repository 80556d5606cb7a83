/*
 * Contract for a pickable list of places that also takes location callbacks, adding paging, an
 * empty state, the current position and choosing a place for a car.
 */
package cz.elleza.screens.homeservice

import android.location.Location
import cz.elleza.model.api.response.PlaceResult
import cz.elleza.model.api.response.Point
import cz.elleza.model.repository.ILocationView
import cz.elleza.screens.base.IListPickView

interface IServicesListView : IListPickView<PlaceResult>, ILocationView {
    fun setContinueLoading(continueLoading: Boolean)

    fun showEmpty()

    fun showCurrentPosition(currentPosition: Point)

    fun onPlaceChosen(place: PlaceResult, carId: Int, currentHomeId: String?)

    /**
     * Forwards to the ILocationView default body, naming that supertype explicitly.
     */
    override fun onLocationError(t: Throwable, location: Location?) {
        super<ILocationView>.onLocationError(t, location)
    }
}
