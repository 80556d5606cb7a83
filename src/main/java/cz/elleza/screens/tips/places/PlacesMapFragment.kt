/*
 * Shows places from the presenter as clustered markers on a Google map, and lets the user reload
 * the visible area, load another page or jump to their location. The presenter drives it through
 * IPlacesMapView with calls such as showPlaces, moveToLocation, requestLocationPermission and
 * showLocationSettingsDialog, and the fragment sends back the camera center and the visible
 * radius. onCreateView builds the contentView container, onViewCreated puts a SupportMapFragment
 * into it, and onMapReady then sets up map and clusterManager; until then, calls that touch the
 * map do nothing. Camera idle events re-cluster at once and, after a 500 ms pause, may reveal the
 * load-area button. Location results come back through onActivityResult and
 * onRequestPermissionsResult.
 */
package cz.elleza.screens.tips.places

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.bugfender.sdk.Bugfender
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapFragment
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import cz.alrenex.extensions.android.getColorFromRes
import cz.alrenex.extensions.android.visible
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.plus
import cz.elleza.R
import cz.elleza.model.api.response.PlaceResult
import cz.elleza.model.entity.MapCluster
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.layout.styleSmallButton
import cz.elleza.utils.TipsClusterRenderer
import cz.elleza.utils.checkPlayServices
import cz.elleza.utils.getAnkoContext
import cz.elleza.utils.getVisibleRadius
import cz.elleza.utils.hasPermission
import cz.elleza.utils.resolveThemeDrawable
import cz.elleza.utils.setVisible
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.sdk21.coroutines.onClick
import org.jetbrains.anko.wrapContent

@RequiresPresenter(PlacesMapPresenter::class)
class PlacesMapFragment : BaseNucleusFragment<PlacesMapPresenter>(),
        OnMapReadyCallback, IPlacesMapView,
        ClusterManager.OnClusterItemClickListener<MapCluster>,
        ClusterManager.OnClusterClickListener<MapCluster>
{
    companion object
    {
        val TAG = PlacesMapFragment::class.java.name
        val REQUEST_CODE_BASE = 9000
        // Sent with the location permission request and matched again in
        // onRequestPermissionsResult.
        val PERMISSION_REQUEST_CODE = 10
    }

    /**
     * Null until onMapReady; map calls use safe calls so they do nothing before then.
     */
    private var map: GoogleMap? = null
    private var clusterManager: ClusterManager<MapCluster>? = null

    /**
     * Both buttons are assigned in onCreateView; touching them before the view is built throws
     * UninitializedPropertyAccessException.
     */
    lateinit var btnLoadMore: View
    lateinit var btnLoadArea: View

    /**
     * Fed by the camera idle listener in onMapReady, one Unit per idle event.
     */
    private val idleSubject = PublishSubject.create<Unit>()

    /**
     * Enables or disables both overlay buttons; it does not touch the map's my-location layer.
     */
    override fun setMyLocationEnabled(enabled: Boolean)
    {
        btnLoadArea.isEnabled = enabled

        btnLoadMore.isEnabled = enabled
    }

    override fun setPlacesVisible(visible: Boolean)
    {
        btnLoadMore.visible(visible)
    }

    override fun showPlaces(data: List<PlaceResult>)
    {
        // An empty result returns early, so the markers already on the map stay instead of being
        // cleared.
        if (data.isEmpty())
        {
            return
        }

        // Existing items are cleared first, so each non-empty call replaces the markers rather
        // than adding to them.
        clusterManager?.clearItems()

        val clusterMarkers = data.map {

            // Every place must carry geometry.location; a null geometry makes the !! throw and the
            // whole list is dropped.
            MapCluster(it.name, LatLng(it.geometry?.location!!.lat, it.geometry.location.lng), it)
        }

        clusterMarkers.forEach {

            clusterManager?.addItem(it)
        }

        // Re-clusters once, after all items are added, so the map is redrawn a single time.
        clusterManager?.cluster()
    }

    override fun requestLocationPermission()
    {
        // Runs only when fine location is missing, and asks for coarse and fine together; the
        // answer arrives in onRequestPermissionsResult.
        if (!requireContext().hasPermission(Manifest.permission.ACCESS_FINE_LOCATION))
        {
            requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION),
                    PERMISSION_REQUEST_CODE)
        }
    }

    override fun getTitle(): String
    {
        // gas_station and car_repair pick the title; car_repair uses the my-car tab title once a
        // carId is set, and any other type gives an empty title.
        return when (presenter.placeType)
        {
            "gas_station" -> getString(R.string.tips_type_2)

            "car_repair" ->
            {
                if (presenter.carId == null)
                {
                    getString(R.string.tips_type_3)
                }
                else
                {
                    getString(R.string.tab_title_my_car)
                }
            }

            else -> ""
        }
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?)
    {
        super.onInitActionBar(actionBar, toolbar)

        actionBar?.setDisplayShowHomeEnabled(true)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun showProgress(textRes: Int)
    {
        // Only toggles the toolbar's progress view; it does nothing if the toolbar or that view is
        // absent.
        toolbar?.findViewById<View>(R.id.toolbar_progress)?.setVisible(true)
    }

    override fun hideProgress()
    {
        toolbar?.findViewById<View>(R.id.toolbar_progress)?.setVisible(false)
    }

    override fun onClusterItemClick(item: MapCluster): Boolean
    {
        // Opens the detail screen only when the place has both an id and a name; car id and
        // current home go into the bundle only when the presenter has them.
        if (item.entity.placeId != null && item.entity.name != null)
        {
            BaseFragmentActivity.startWithArgs(context!!, PlaceDetailFragment::class.java.name, bundleOf("tip_place_id" to item.entity.placeId,
                    "tip_name" to item.entity.name, "tips_mode" to presenter.placeType).apply {

                presenter.carId?.let {

                    putInt("tip_car_id", it)
                }

                presenter.currentHome?.let {

                    putString("tip_current_home", it)
                }
            })
        }

        // Returning true marks the click as handled, so the map's default marker behavior does not
        // run.
        return true;
    }

    override fun onClusterClick(cluster: Cluster<MapCluster>): Boolean
    {
        // Zooms one level in on the cluster, for example from 11.0 to 12.0; setMaxZoomPreference
        // in onMapReady caps it at 16.14.
        map?.animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.position,
                map?.cameraPosition!!.zoom + 1))

        return true
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap)
    {
        map = googleMap
        googleMap?.let {

            // The my-location layer is turned on here only if fine location was already granted;
            // otherwise onRequestPermissionsResult turns it on later.
            if (requireContext().hasPermission(Manifest.permission.ACCESS_FINE_LOCATION))
            {
                map?.isMyLocationEnabled = true
            }

            clusterManager = ClusterManager<MapCluster>(context, map)

            // The renderer gets placeType and the same map and manager, so markers are drawn per
            // place type.
            clusterManager?.setRenderer(TipsClusterRenderer(requireContext(),
                    presenter.placeType, map!!, clusterManager!!))

            clusterManager?.setOnClusterItemClickListener(this)
            clusterManager?.setOnClusterClickListener(this)

            // Sends marker clicks to the cluster manager so its cluster and item listeners above
            // are called.
            map?.setOnMarkerClickListener(clusterManager)
        }

        if (map!!.getVisibleRadius() != 0)
        {
            val zoom = map!!.cameraPosition.zoom
        }

        // Limits zoom to between 9.52 and 16.14.
        map?.setMaxZoomPreference(16.14f)
        map?.setMinZoomPreference(9.52f)

        map?.uiSettings?.isMapToolbarEnabled = false
        map?.uiSettings?.isCompassEnabled = false
        // The built-in my-location button is hidden; the home image button from onCreateView takes
        // its place.
        map?.uiSettings?.isMyLocationButtonEnabled = false

        // The presenter is told only after the map and cluster manager are set up, so its first
        // moveToLocation or showPlaces can reach them.
        presenter.onMapReady()

        // emit camera idle events
        map?.setOnCameraIdleListener {

            idleSubject.onNext(Unit)
        }

        // Every idle event first hides the load-more button and re-clusters; debounce then lets
        // the rest through only after 500 ms with no further idle event, and observeOnMainThread
        // moves it back to the UI thread because debounce emits on a background scheduler.
        disposables = disposables + idleSubject
                .doOnNext {

                    setPlacesVisible(false)

                    clusterManager?.cluster()
                }
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOnMainThread()
                .subscribe {

                    // A true buttonsEnabled is used up: it is reset to false and the load-area
                    // button stays hidden for that pause, and only a later pause reveals it.
                    if (presenter.buttonsEnabled)
                    {
                        presenter.buttonsEnabled = false
                    }
                    else
                    {
                        btnLoadArea.visible(true)
                    }
                }
    }

    override fun moveToLocation(location: LatLng, zoom: Float?, animate: Boolean)
    {
        if (animate)
        {
            // animateCamera returns Unit, which is not null, so the ?: branch runs only when zoom
            // is null and the camera then keeps its current zoom.
            zoom?.let {

                map?.animateCamera(CameraUpdateFactory.newLatLngZoom(location, zoom))

            } ?: map?.animateCamera(CameraUpdateFactory.newLatLng(location))
        }
        else
        {
            zoom?.let {

                map?.moveCamera(CameraUpdateFactory.newLatLngZoom(location, zoom))

            } ?: map?.moveCamera(CameraUpdateFactory.newLatLng(location))

            // Only the instant move reloads places right away, using the new camera target and
            // visible radius; the animated branch does not reload.
            if (map != null)
            {
                presenter.reloadPlaces(LatLng(map!!.cameraPosition.target.latitude, map!!.cameraPosition.target.longitude), map!!.getVisibleRadius())
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        super.onCreateView(inflater, container, savedInstanceState)

        // container!! means the fragment must be inflated into a parent view.
        return with(container!!.getAnkoContext())
        {
            frameLayout {

                layoutParams = (FrameLayout.LayoutParams(matchParent, matchParent))

                // This container, R.id.contentView, is where onViewCreated places the map
                // fragment.
                frameLayout {

                    id = R.id.contentView
                    backgroundColor = getColorFromRes(R.color.common_background)
                }.lparams(width = matchParent, height = matchParent)

                // Both small buttons sit at the top center with the same margin, so they overlap
                // and are shown one at a time through their visibility.
                btnLoadArea = button {

                    setOnClickListener {

                        // Does nothing before the map is ready; otherwise it hides itself and
                        // reloads around the camera center and visible radius.
                        map?.let {

                            visible(false)

                            val center = LatLng(it.cameraPosition.target.latitude, it.cameraPosition.target.longitude)
                            presenter.reloadPlaces(center, it.getVisibleRadius())
                        }
                    }

                    styleSmallButton()
                    visible(false)

                    text = context.getString(R.string.tips_load_area)

                }.lparams(width = wrapContent, height = dip(32), gravity = Gravity.CENTER_HORIZONTAL)
                {
                    margin = dip(16)
                }

                btnLoadMore = button {

                    setOnClickListener {

                        // Asks the presenter for the next page; this button is shown through
                        // setPlacesVisible.
                        presenter.loadNextPage()
                    }

                    styleSmallButton()
                    visible(false)

                    text = context.getString(R.string.tips_load_more)

                }.lparams(width = wrapContent, height = dip(32), gravity = Gravity.CENTER_HORIZONTAL)
                {
                    margin = dip(16)
                }

                imageButton {

                    setImageResource(R.drawable.ic_home_black_24px)

                    onClick {

                        // Asks the presenter for the user's location, which can lead to a
                        // permission request or the location settings dialog.
                        presenter.onMyLocationRequested()
                    }

                    background = ctx.resolveThemeDrawable(R.attr.selectableItemBackgroundBorderless)

                }.lparams {
                    gravity = Gravity.BOTTOM or Gravity.RIGHT
                    margin = dip(16)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)

        // Code 11 matches the one passed to startResolutionForResult; on RESULT_OK the location
        // request is retried, and a cancel is ignored.
        if (requestCode == 11)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                presenter.onMyLocationRequested()
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode)
        {
            PERMISSION_REQUEST_CODE ->
            {
                // Only a granted fine location counts; coarse alone changes nothing. After the
                // first match the loop stops, the layer is enabled and the location is requested
                // again.
                for (i in permissions.indices)
                {
                    if (Manifest.permission.ACCESS_FINE_LOCATION == permissions[i] && grantResults[i] == PackageManager.PERMISSION_GRANTED)
                    {
                        map?.isMyLocationEnabled = true
                        presenter.onMyLocationRequested()

                        break
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // Without Play services no map fragment is added, so onMapReady never runs and the map
        // stays null.
        if (checkPlayServices(requireActivity()))
        {
            var fragment = childFragmentManager.findFragmentByTag(MapFragment::class.java.name)

            // A map fragment found by tag, for example after recreation, is reused instead of
            // adding a second one; both paths register this fragment for onMapReady.
            if (childFragmentManager.findFragmentByTag(MapFragment::class.java.name) == null)
            {
                fragment = SupportMapFragment.newInstance()

                childFragmentManager.beginTransaction()
                        .replace(R.id.contentView, fragment, MapFragment::class.java.name)
                        .commit()

                (fragment as SupportMapFragment).getMapAsync(this)
            }
            else
            {
                if (fragment is SupportMapFragment)
                {
                    fragment.getMapAsync(this)
                }
            }
        }
    }

    override fun onResume()
    {
        super.onResume()

        // Reports the screen on each resume, not only on first display.
        presenter.trackTipsScreen(requireActivity())
    }

    override fun showLocationSettingsDialog(e: ResolvableApiException)
    {
        try
        {
            // Show the dialog by calling startResolutionForResult(), and check the
            // result in onActivityResult().
            e.startResolutionForResult(requireActivity(), 11)
        }
        catch (sendEx: Exception)
        {
            sendEx.printStackTrace()
            // A failure to launch the dialog is printed and logged with Bugfender; the user sees
            // nothing and the location request stops there.
            Bugfender.e(TAG, "Unexpected exception when opening location settings dialog: $sendEx")
        }
    }

    override fun onLocationError(e: Throwable, location: Location?)
    {
        // Calls the IPlacesMapView default implementation, naming the interface in the super
        // qualifier.
        super<IPlacesMapView>.onLocationError(e, location)
    }
}
