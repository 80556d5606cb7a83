/*
 * Presents a pickable list of places near the user, fed by paging states that the places
 * repository emits. initWithBundle must run first: it reads the car and home arguments, creates
 * the query subject that search writes to, wires repository states to the view and asks for a
 * location. The first location fix shows the user's position and starts a fresh download of
 * "car_repair" places around it. Tapping an item passes the place, car id and home id to the view.
 */
package cz.elleza.screens.homeservice

import android.Manifest
import android.app.Application
import android.location.Location
import android.os.Bundle

import com.google.android.gms.maps.model.LatLng

import cz.alrenex.extensions.rx.observeOnMainThread
import cz.elleza.App
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.api.response.PlaceResult
import cz.elleza.model.api.response.Point
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.model.repository.LocationRepository
import cz.elleza.model.repository.PagingState
import cz.elleza.model.repository.PlacesError
import cz.elleza.model.repository.PlacesRepository
import cz.elleza.utils.hasPermission
import cz.elleza.views.listpick.ListPickPresenter

import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

class ServicesListPresenter : ListPickPresenter<IServicesListView, PlaceResult>() {
    @Inject
    lateinit var ctx: Application
    @Inject
    lateinit var apiInteractor: IApiInteractor
    @Inject
    lateinit var placesRepository: PlacesRepository
    @Inject
    lateinit var locationRepository: LocationRepository

    var carId: Int = 0
        private set
    var currentHomeId: String? = null
        private set
    lateinit var querySubject: BehaviorSubject<String>
    private var currentLocation: Location? = null

    init {
        App.appComponent.injectServicesList(this)
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)
        // Bundle.getInt yields 0 when "car_id" is absent, and getString yields null for a missing
        // home id.
        carId = arguments.getInt("car_id")
        currentHomeId = arguments.getString("current_home_id")
        // The subject starts with an empty query, and search fails with an uninitialized-property
        // error if called before this line runs.
        querySubject = BehaviorSubject.createDefault("")

        val stateObservable = placesRepository
                .observeState()
                .observeOnMainThread()

        // Only a fresh Loading shows the spinner, so loading a later page keeps the list visible.
        // LoadedAll turns paging off, while Error leaves it on so scrolling can retry. PlacesError
        // gets no message here.
        add(stateObservable.deliverLatestCache().subscribeDelivery({ state ->
            if (state is PagingState.Loading && state.fresh) {
                showProgress()
            } else {
                hideProgress()
            }

            if (state is PagingState.Loaded) {
                setContinueLoading(true)
                showItems(state.data)
            } else if (state is PagingState.LoadedAll) {
                setContinueLoading(false)
                showItems(state.data)
            } else if (state is PagingState.Error) {
                setContinueLoading(true)
                if (state.error is NoInternetException) {
                    this@ServicesListPresenter.showNoInternetError()
                } else if (state.error !is PlacesError) {
                    this@ServicesListPresenter.handleNetworkError<Unit>(state.error)
                }

            }
        }, { })
        )
        // Runs after the state subscription exists, so the fresh download it may trigger is
        // observed.
        requestLocation()
    }

    override fun onTakeView(view: IServicesListView) {
        super.onTakeView(view)
        // Re-shows a position fixed earlier when a view attaches later.
        currentLocation?.let {
            view.showCurrentPosition(Point(it.latitude, it.longitude))
        }
    }


    override fun onItemClick(item: PlaceResult) {
        onViewReady { it.onPlaceChosen(item, carId, currentHomeId) }
    }

    override fun search(query: String) {
        querySubject.onNext(query)
    }

    fun loadNextPage() {
        placesRepository.loadNext()
    }

    fun requestLocation() {
        // Clearing the fix makes the next update count as first, which starts a new download.
        currentLocation = null

        if (ctx.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            onViewReady {
                it.showProgress()
            }
            val loc = locationRepository.locationUpdates
            add(loc.
                    doOnEach {
                        onViewReady {
                            it.hideProgress()
                        }
                    }.subscribe(
                    { location -> onCurrentLocationChange(location!!) },
                    { err ->

                        onViewReady { onLocationError(err, currentLocation) }

                    }))
        } else {
            // Without fine-location permission no download starts and the view shows its empty
            // state.
            onViewReady { showEmpty() }
        }
    }

    companion object {
        val className = ServicesListPresenter::class.java.name
    }

    // Only the first location fix shows the position and starts a fresh search.
    fun onCurrentLocationChange(location: Location) {
        // Later fixes are ignored until requestLocation clears currentLocation.
        if (currentLocation == null) {
            currentLocation = location
            onViewReady {
                it.showCurrentPosition(Point(currentLocation!!.latitude, currentLocation!!.longitude))
                val latLng = LatLng(location.latitude, location.longitude)
                placesRepository.freshDownload(latLng, placeType = "car_repair")
            }


        }
    }

}
