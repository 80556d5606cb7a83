/*
 * Shows a pickable list of PlaceResult entries driven by ServicesListPresenter. It overlays an add
 * button, loads further pages on scroll and offers toolbar actions that open the map or search
 * screens with the car id and current home id. The presenter calls back through IServicesListView:
 * setContinueLoading gates paging, showCurrentPosition hands the adapter a reference point,
 * showEmpty opens a location permission dialog and showLocationSettingsDialog starts a system
 * resolution. Outcomes return through onActivityResult (request codes 10 and 11) and
 * onRequestPermissionsResult, and they end in presenter.requestLocation or in navigation away.
 */
package cz.elleza.screens.homeservice

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bugfender.sdk.Bugfender
import com.google.android.gms.common.api.ResolvableApiException
import cz.elleza.R
import cz.elleza.model.api.response.PlaceResult
import cz.elleza.model.api.response.Point
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.homeservice.search.SearchServiceFragment
import cz.elleza.screens.homeservice.search.SearchServicePresenter
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.screens.tips.places.PlaceDetailFragment
import cz.elleza.screens.tips.places.PlaceDetailPresenter
import cz.elleza.screens.tips.places.PlacesMapFragment
import cz.elleza.screens.tips.places.PlacesMapPresenter
import cz.elleza.utils.InfiniteScrollListener
import cz.elleza.utils.getAnkoContext
import cz.elleza.utils.hasPermission
import cz.elleza.views.listpick.ListPickAdapter
import cz.elleza.views.listpick.ListPickFragment
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.button
import org.jetbrains.anko.sdk21.coroutines.onClick
import org.jetbrains.anko.support.v4.dip
import org.jetbrains.anko.textResource

/**
 * Displays a list of services.
 */
@RequiresPresenter(ServicesListPresenter::class)
class ServicesListFragment : ListPickFragment<ServicesListPresenter, PlaceResult>(PlaceResult::name), IServicesListView {
    companion object {
        /**
         * Used both as the Bugfender log tag and as the fragment tag when the permission dialog is
         * shown.
         */
        val TAG: String = ServicesListFragment::class.java.name
    }

    override
    fun getTitle(): String =
        getString(R.string.homeServiceTips)

    override
    /**
     * showCurrentPosition casts the adapter back to ServicesListAdapter, so this must keep
     * returning that type or the cast throws.
     */
    fun createAdapter(): ListPickAdapter<PlaceResult> = ServicesListAdapter(null)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The add button is attached only when the base view is a FrameLayout; with any other root
        // the list still gets its scroll listener but has no button.
        if (view is FrameLayout) {
            val button = view.getAnkoContext().button {
                styleTintedButton()
                textResource = R.string.addNewHomeService
                onClick {
                    // The car id travels under the "car_id" key, the same key used when the
                    // permission dialog returns result 1.
                    val args = bundleOf("car_id" to presenter.carId)
                    BaseFragmentActivity.startWithArgs(this@ServicesListFragment.context!!, NewHomeServiceFragment::class.java.name, args)
                }
            }
            // Gravity.BOTTOM with 16dp side and bottom margins floats the full-width button over
            // the end of the list.
            button.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
            ).apply {
                bottomMargin = dip(16)
                leftMargin = dip(16)
                rightMargin = dip(16)
            }
            view.addView(button)
        }
        // setup scroll listener
        scrollListener = InfiniteScrollListener({
            presenter.loadNextPage()
        }, list.layoutManager as LinearLayoutManager)

        list.addOnScrollListener(scrollListener)

        return view
    }

    lateinit var scrollListener: InfiniteScrollListener

    @Suppress("DEPRECATION")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Map and search items are left out when the host activity's toolbarType equals 3.
        if (fragmentActivity.toolbarType != 3) {
            inflater.inflate(R.menu.services_list, menu)
        }
    }

    override fun setContinueLoading(continueLoading: Boolean) {
        scrollListener.canLoadMore = continueLoading
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.actionMap -> {
                val args = bundleOf(
                        PlacesMapPresenter.tipsModeKey to "car_repair",
                        PlacesMapPresenter.carIdKey to presenter.carId
                )
                // The current home key is put only when the presenter has a home id, so the map
                // screen may receive no such key.
                presenter.currentHomeId?.let {
                    args.putString(PlacesMapPresenter.currentHomeKey, it)
                }
                BaseFragmentActivity.startWithArgs(context!!, PlacesMapFragment::class.java.name, args)
                return true
            }
            R.id.actionSearch -> {

                val args = SearchServicePresenter.createArguments(presenter.carId, presenter.currentHomeId)
                BaseFragmentActivity.startWithArgs(context!!, SearchServiceFragment::class.java.name, args)
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun showLocationSettingsDialog(e: ResolvableApiException) {
        try {
            // Request code 11 is matched in onActivityResult, which asks for location again once
            // the user accepts the settings change.
            e.startResolutionForResult(requireActivity(), 11)
        } catch (e1: Exception) {
            e1.printStackTrace()
            Bugfender.e(TAG, "Unexpected exception when opening location settings dialog: $e1")
        }
    }

    override fun showCurrentPosition(currentPosition: Point) {
        (adapter as ServicesListAdapter).currentPosition = currentPosition
    }

    override fun showEmpty() {
        // Request code 10 lets onActivityResult tell this dialog's outcome apart from the settings
        // resolution.
        RequestLocationPermissionsDialog.newInstance(this, 10).show(requireFragmentManager(), TAG)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        with<Int, Unit>(resultCode) {
            // A code 11 result other than RESULT_OK falls through to the final else and reaches
            // super, not the code 10 branch.
            if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
                presenter.requestLocation()
            } else if (requestCode == 10) {
                // result of the location permissions dialog
                when (resultCode) {
                    0 -> {
                        // The system permission prompt appears only if fine location is not
                        // already granted, and it asks for both coarse and fine.
                        if (!requireContext().hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), 10)
                        }
                    }
                    // The new home service screen replaces this one: it is started and the current
                    // activity is then finished.
                    1 -> {
                        val args = bundleOf("car_id" to presenter.carId)
                        BaseFragmentActivity.startWithArgs(context!!, NewHomeServiceFragment::class.java.name, args)
                        activity?.finish()
                    }
                    2 -> activity?.onBackPressed()
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == PlacesMapFragment.PERMISSION_REQUEST_CODE) {

            // Location is requested again whenever either location permission appears in the
            // returned list; the grantResults values are not examined.
            if (permissions
                    .filter {
                        it in setOf(Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION)
                    }
                    .isNotEmpty()) {
                presenter.requestLocation()
            }
        }
    }

    override fun onPlaceChosen(place: PlaceResult, carId: Int, currentHomeId: String?) {
        // Places without a placeId or a name are ignored, and the detail screen is not opened.
        if (place.placeId != null && place.name != null) {
            val args = PlaceDetailPresenter.createArguments(place, carId, currentHomeId)

            BaseFragmentActivity.startWithArgs(context!!, PlaceDetailFragment::class.java.name, args)
        }
    }
}
