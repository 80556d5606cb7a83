/*
 * Runs a place-search screen. Each text query from the view is debounced and sent to
 * placesRepository along with the latest known location and this presenter's instanceId. The
 * results come back as PlaceResult lists and are delivered as loaded, empty or error states.
 * Location updates start in onCreate and are passed to the view as they arrive. carId and homeId
 * are read from the arguments bundle, written back on save and passed along when an item is
 * opened.
 */
package cz.elleza.screens.homeservice.search

import android.Manifest
import android.content.Context
import android.location.Location
import android.os.Bundle
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.api.response.PlaceGeometry
import cz.elleza.model.api.response.PlaceResult
import cz.elleza.model.api.response.Point
import cz.elleza.model.repository.LocationRepository
import cz.elleza.model.repository.PlacesRepository
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.utils.hasPermission
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import org.jetbrains.anko.bundleOf
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SearchServicePresenter : BaseRxPresenter<SearchServiceView>() {

    @Inject
    lateinit var placesRepository: PlacesRepository

    @Inject
    lateinit var locationRepository: LocationRepository

    @Inject
    lateinit var ctx: Context

    /**
     * Generated once per presenter, so every search this presenter sends carries the same
     * identifier.
     */
    private val instanceId = UUID.randomUUID().toString()

    init {
        App.appComponent.injectSearchService(this)
    }

    private var locationDisposable: Disposable? = null
    var currentLocation: Location? = null
        private set
    var carId: Int = 0
        private set
    var homeId: String? = null
        private set

    private fun initLocation() {
        // Searches made before the first location update pass a null location.
        currentLocation = null
        if (ctx.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Errors reach the view together with the last stored location, which is still null if
            // no update has arrived.
            add(locationRepository.locationUpdates.subscribe({ onCurrentLocationChange(it) }, { err ->
                onViewReady { onLocationError(err, currentLocation) }
            }))
        }
    }

    fun onLocationSettingsResolved() = initLocation()

    private fun onCurrentLocationChange(location: Location) {
        currentLocation = location
        // The previous pending delivery is disposed, so only the newest location is waiting to
        // reach the view.
        locationDisposable?.dispose()
        val disposable = Observable.just(location).deliverLatestCache().subscribeDelivery({
            showCurrentLocation(location)
        }, { })
        locationDisposable = disposable
        add(disposable)
    }

    /**
     * Until initWithBundle runs, carId stays 0 and homeId stays null.
     */
    fun onItemClicked(item: PlaceResult) = onViewReady { openPlaceDetail(item, carId, homeId) }

    override fun onTakeView(view: SearchServiceView) {
        super.onTakeView(view)
        view.apply {
            // A query passes only after 400 ms without new input, and switchMap drops a running
            // search when a newer query arrives. For example, typing "caf" and then "cafe" in
            // quick succession sends one request, for "cafe".
            searchQueries()
                .debounce(400, TimeUnit.MILLISECONDS)
                .switchMap {
                    if (it.isNotEmpty()) {
                        // currentLocation is read when each query fires, so it may be null or come
                        // from an older location update.
                        placesRepository.searchServices(it, currentLocation, instanceId)
                            .map<SearchData> { services ->
                                SearchData.Loaded(
                                    services.map {
                                        // placeId fills two of the constructor slots. rating
                                        // becomes a Float only when present, and the fields this
                                        // screen does not use are left null.
                                        PlaceResult(PlaceGeometry(Point(it.address.lat, it.address.lng)),
                                                it.icon,
                                                it.placeId,
                                                it.name,
                                                it.placeId,
                                                it.rating?.toFloat(),
                                                null,
                                                null,
                                                it.address.formatted,
                                                null,
                                                null)
                                    }
                                )
                            }
                            .subscribeOnIO()
                            .onErrorResumeNext(Function<Throwable, ObservableSource<out SearchData>> { err ->
                                Observable.just(SearchData.Error(err))
                            })
                            .doOnSubscribe { onViewReady { view.showProgress() } }
                    } else {
                        // An empty query never calls the repository.
                        Observable.just<SearchData>(SearchData.Empty)
                    }
                }
                .observeOnMainThread()
                .compose(bindToView<SearchData>())
                .deliverLatestCache()
                .subscribeDelivery({ data ->
                    view.hideProgress()
                    // Empty matches no branch, so for an empty query only hideProgress runs and
                    // the shown list is left as it was.
                    when (data) {
                        is SearchData.Error -> {
                            // A missing connection gets its own message, and every other failure
                            // goes to the generic network error handling.
                            if (data.throwable is NoInternetException) {
                                this@SearchServicePresenter.showNoInternetError()
                            } else {
                                this@SearchServicePresenter.handleNetworkError<Unit>(data.throwable)
                            }
                        }
                        is SearchData.Loaded -> {
                            showItems(data.data)
                            // The empty state is shown exactly when a completed search returns
                            // zero places.
                            showEmptyState(data.data.isEmpty())
                        }
                        SearchData.Empty -> Unit
                    }
                }, { })
        }
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)
        // getInt gives 0 when the key is absent, and homeID is missing whenever createArguments
        // received a null home id.
        carId = arguments.getInt("carID")
        homeId = arguments.getString("homeID")
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        initLocation()
    }

    /**
     * The keys match the ones initWithBundle reads.
     */
    override fun save(state: Bundle?) {
        super.save(state)
        state?.putInt("carID", carId)
        state?.putString("homeID", homeId)
    }

    companion object {
        /**
         * homeID is added only when non-null, which leaves the key absent rather than storing
         * null.
         */
        fun createArguments(carId: Int, currentHomeId: String?) = bundleOf("carID" to carId).apply {
            if (currentHomeId != null) {
                putString("homeID", currentHomeId)
            }
        }
    }
}
