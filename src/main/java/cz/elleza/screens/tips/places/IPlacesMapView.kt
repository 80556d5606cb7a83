/*
 * Contract for a map screen of places that also takes the ILocationView calls; it shows and hides
 * place results, asks for location permission, enables my-location and moves to a location.
 */
package cz.elleza.screens.tips.places

import com.google.android.gms.maps.model.LatLng

import cz.elleza.model.api.response.PlaceResult
import cz.elleza.model.repository.ILocationView
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView

interface IPlacesMapView : IBaseView, IProgressView, ILocationView {
    fun showPlaces(data: List<PlaceResult>)
    fun setPlacesVisible(visible: Boolean)
    fun requestLocationPermission()
    fun moveToLocation(location: LatLng, zoom: Float?, animate: Boolean = false)
    fun setMyLocationEnabled(enabled: Boolean)

}
