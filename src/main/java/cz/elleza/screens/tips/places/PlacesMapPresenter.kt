/*
 * Drives a map screen that lists nearby places of one type. initWithBundle reads the place type,
 * car id and home from the arguments, then subscribes to the places repository's paging state and
 * turns each state into progress, place and visibility calls on the view. The view calls
 * onMapReady, onMyLocationRequested, reloadPlaces and loadNextPage, and place results reach it
 * only through that state subscription. While lastLocation is null, the next location update
 * recenters the map.
 */
package cz.elleza.screens.tips.places

import android.app.Activity
import android.app.Application
import android.location.Location
import android.os.Bundle

import com.google.android.gms.maps.model.LatLng

import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.ioToMain
import cz.elleza.App
import cz.elleza.R
import cz.elleza.model.analytics.Analytics
import cz.elleza.model.analytics.ScreenName
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.api.response.PlaceResult
import cz.elleza.model.repository.LocationRepository
import cz.elleza.model.repository.PagingState
import cz.elleza.model.repository.PlacesError
import cz.elleza.model.repository.PlacesRepository
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.utils.getOptionalInt
import cz.elleza.utils.hasPermission

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class PlacesMapPresenter() : BaseRxPresenter<IPlacesMapView>() {

    companion object {
        val className = PlacesMapPresenter::class.java.name

        const val tipsModeKey = "tips_mode"
        const val carIdKey = "car_id"
        const val currentHomeKey = "current_home"

        fun getTipsModeKey() = tipsModeKey
        /**
         * Holds the same string as tipsModeKey, so both names read the same argument.
         */
        val MAP_TYPE = tipsModeKey
        fun getCarIdKey() = carIdKey
        fun getCurrentHomeKey() = currentHomeKey
    }

    @Inject
    lateinit internal var ctx: Application

    @Inject
    lateinit internal var placesRepository: PlacesRepository

    @Inject
    lateinit internal var locationRepository: LocationRepository

    @Inject
    lateinit internal var analytics: Analytics

    /**
     * Null means the next location update will move the map. onMyLocationRequested resets it to
     * null.
     */
    private var lastLocation: Location? = null
    private var mapReady: Boolean = false
    /**
     * Keeps the current location subscription so that a repeated request can dispose it before
     * starting a new one.
     */
    private var locationDisposable: Disposable? = null

    /**
     * Replaced from the arguments in initWithBundle. It is sent with every fresh download and
     * picks the analytics screen.
     */
    var placeType: String = "gas_station"
        private set
    var carId: Int? = null
        private set

    var buttonsEnabled = true

    var currentHome: String? = null
        private set

    init {
        App.appComponent.injectPlacesMap(this)
    }

    /**
     * Disables the buttons and enables them again after a short delay.
     */
    private fun disableButtonsForDelayInterval() {
        // Only the my-location control is toggled: it is turned off when the 2000 ms timer is
        // subscribed and turned back on when the timer fires. Each loaded state starts its own
        // timer.
        add(Observable.timer(2000L, TimeUnit.MILLISECONDS)
                .doOnSubscribe { onViewReady { it.setMyLocationEnabled(false) } }
                .compose(bindToView())
                .subscribe {
                    onViewReady { it.setMyLocationEnabled(true) }
                }
        )
    }

    fun reloadPlaces(position: LatLng, radius: Int) {
        // Starts a fresh download for the current placeType around the given position and radius.
        // The outcome arrives as paging states in initWithBundle's subscription.
        placesRepository.freshDownload(position, radius, placeType)
    }

    fun loadNextPage() {
        placesRepository.loadNext()
    }

    private fun onCurrentLocationChange(location: Location) {
        /// Move map view to the first received location
        if (lastLocation == null) {
            // Only the first location after a reset is stored and moves the map, at zoom 13.5.
            // Later updates change nothing until the next request.
            lastLocation = location
            val latLng = LatLng(location.latitude, location.longitude)
            onViewReady { it.moveToLocation(LatLng(latLng.latitude, latLng.longitude), 13.5f, true) }
        }
    }

    fun onMapReady() {
        /// Only the first call moves the map to the default position
        if (!mapReady) {
            mapReady = true
            // Moves to fixed default coordinates at zoom 14. Repeated calls do nothing because
            // mapReady stays true.
            onViewReady { it.moveToLocation(LatLng(50.0943, 14.4434), 14f) }
        }
    }

    fun onMyLocationRequested() {
        // Clearing lastLocation makes the next location recenter the map. Disposing the old
        // subscription keeps only one location stream active.
        lastLocation = null
        locationDisposable?.dispose()

        if (ctx.hasPermission("android.permission.ACCESS_FINE_LOCATION")) {
            // On error, the view receives lastLocation, which is still null unless a location
            // arrived after the reset.
            add(locationRepository.locationUpdates.ioToMain().subscribe(
                    { location ->
                        onCurrentLocationChange(location)
                    },
                    { error ->
                        onViewReady { it.onLocationError(error, lastLocation) }
                    }
            ).also { locationDisposable = it })
        } else {
            /// No location permission granted
            onViewReady {
                // Without fine location permission, nothing is subscribed and the view is asked to
                // request the permission.
                it.requestLocationPermission()
            }
        }
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)

        // The !! throws if the arguments lack tips_mode.
        placeType = arguments.getString(tipsModeKey)!!
        carId = arguments.getOptionalInt(carIdKey)
        currentHome = arguments.getString(currentHomeKey)

        /// Render paging state changes of the places repository
        add(placesRepository.observeState().observeOnMainThread()
                .subscribe(
                        { state ->
                            onViewReady {
                                // Loading shows progress and hides places. Every other state hides
                                // progress.
                                if (state is PagingState.Loading) {
                                    it.showProgress()
                                    it.setPlacesVisible(false)
                                } else {
                                    it.hideProgress()
                                }

                                // Both Loaded and LoadedAll show the data. The visibility flag is
                                // true after Loaded and false after LoadedAll, so it follows
                                // whether more pages remain.
                                if (state is PagingState.Loaded<PlaceResult>) {
                                    it.showPlaces(state.data)
                                    disableButtonsForDelayInterval()
                                    it.setPlacesVisible(true)
                                } else if (state is PagingState.LoadedAll<PlaceResult>) {
                                    it.showPlaces(state.data)
                                    disableButtonsForDelayInterval()
                                    it.setPlacesVisible(false)
                                } else if (state is PagingState.Error) {
                                    // NoInternetException goes to the presenter's own handler,
                                    // PlacesError shows a snack, and any other error goes to
                                    // handleNetworkError.
                                    it.setPlacesVisible(true)
                                    when (state.error) {
                                        is NoInternetException -> this@PlacesMapPresenter.showNoInternetError()
                                        is cz.elleza.model.repository.PlacesError ->
                                            it.showSnack(R.string.errorHills)
                                        else -> handleNetworkError(state.error)
                                    }
                                }
                            }
                        },
                        {}))
    }

    fun trackTipsScreen(activity: Activity) {
        // Only two cases are tracked. For example, car_repair with carId 5 sends no screen, and
        // any other place type sends nothing.
        if (placeType == "gas_station") {
            analytics.trackScreen(activity, ScreenName.TIPY_BENZINKA)
        } else if (placeType == "car_repair" && carId == null) {
            analytics.trackScreen(activity, ScreenName.TIPY_SERVIS)
        }
    }
}
