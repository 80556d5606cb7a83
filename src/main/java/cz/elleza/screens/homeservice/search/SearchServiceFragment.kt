/*
 * A place-search screen. Its Observable of toolbar text changes feeds the presenter, and the
 * presenter drives this view through the SearchServiceView calls: progress, items, the empty
 * state, the current location and the location-settings dialog. Each tapped row goes to the
 * presenter. A selection hands the chosen PlaceResult back to the calling activity, which then
 * finishes. onCreateView must build the layout before onViewCreated and every display method,
 * since they all read it.
 */
package cz.elleza.screens.homeservice.search

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bugfender.sdk.Bugfender
import com.google.android.gms.common.api.ResolvableApiException
import cz.elleza.R
import cz.elleza.model.api.response.PlaceResult
import cz.elleza.model.api.response.Point
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.fragment.SearchFragment
import cz.elleza.screens.homeservice.NewHomeServiceFragment
import cz.elleza.screens.homeservice.ServicesListAdapter
import cz.elleza.screens.tips.places.PlaceDetailFragment
import cz.elleza.screens.tips.places.PlaceDetailPresenter
import cz.elleza.utils.ItemClickSupport
import cz.elleza.utils.setOnItemClickListener
import cz.elleza.utils.setVisible
import cz.elleza.utils.textChanges
import io.reactivex.Observable
import nucleus5.factory.RequiresPresenter

/**
 * The nucleus5 factory reads this annotation to create a SearchServicePresenter for this view.
 */
@RequiresPresenter(SearchServicePresenter::class)
class SearchServiceFragment : SearchFragment<SearchServicePresenter>(), SearchServiceView {

    companion object {
        @JvmField val TAG: String = SearchServiceFragment::class.java.name
    }

    /**
     * Assigned in onCreateView. Reading it earlier throws, because it is lateinit.
     */
    private lateinit var layout: SearchServiceLayout
    /**
     * One adapter for the fragment's lifetime. showItems fills it, and the click handler reads
     * rows back from it by position.
     */
    private val adapter = ServicesListAdapter(null)

    /**
     * The !! throws if the toolbar is null or holds no R.id.searchEditText, so this must run only
     * once that toolbar exists.
     */
    override fun searchQueries(): Observable<String> = toolbar?.findViewById<EditText>(R.id.searchEditText)!!.textChanges()

    override fun onQueryChanged(query: String) {
    }

    /**
     * Other request codes go only to super. A cancelled resolution leaves the presenter uncalled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // 11 is the request code used when resolving the location settings
            requestCode == 11 ->
                if (resultCode == Activity.RESULT_OK) presenter.onLocationSettingsResolved()
        }
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun showCurrentLocation(location: Location) {
        // The adapter receives the coordinates as a Point through currentPosition.
        location?.let { adapter.currentPosition = Point(it.latitude, it.longitude) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This relies on layout having been created in onCreateView.
        layout.list.adapter = adapter

        // context!! throws if the fragment is not attached at this point.
        activity?.window?.statusBarColor = ContextCompat.getColor(context!!, R.color.m)

        layout.list.setOnItemClickListener(object : ItemClickSupport.OnItemClickListener {
            override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
                // The position indexes the list last given to showItems, so the presenter receives
                // the row that was tapped.
                presenter.onItemClicked(adapter.items[position])
            }

        })

        changeToolbar(3)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // container!! requires the fragment to be added to a parent view group, which the layout
        // is built against.
        layout = SearchServiceLayout(container!!)
        return layout.createView()
    }

    override fun showLocationSettingsDialog(e: ResolvableApiException) {
        try {
            // Request code 11 is the value onActivityResult checks, so the dialog's outcome
            // returns there.
            e.startResolutionForResult(requireActivity(), 11)
        } catch (sendEx: Exception) {
            sendEx.printStackTrace()
            Bugfender.e(TAG, "Unexpected exception when opening location settings dialog: $sendEx")
        }
    }

    override fun onItemSelected(selectedItem: PlaceResult) {
        // The caller gets the chosen PlaceResult in the result Intent under PLACE_KEY. Both uses
        // of activity!! need the fragment attached.
        activity!!.setResult(Activity.RESULT_OK, Intent().putExtra(NewHomeServiceFragment.PLACE_KEY, selectedItem))
        activity!!.finish()
    }

    override fun showProgress(textRes: Int) {
        // The list and empty text are hidden, so only the spinner shows.
        layout.progress.setVisible(true)
        layout.list.setVisible(false)
        layout.empty.setVisible(false)
    }

    /**
     * The list is shown again, but the empty text stays as it was. Only showEmptyState changes it.
     */
    override fun hideProgress() {
        layout.progress.setVisible(false)
        layout.list.setVisible(true)
    }

    override fun openPlaceDetail(item: PlaceResult, carId: Int, homeId: String?) {
        // The detail screen opens in a new BaseFragmentActivity. Its arguments are built by
        // PlaceDetailPresenter.createArguments from the item, carId and homeId.
        BaseFragmentActivity.startWithArgs(context!!, PlaceDetailFragment::class.java.name, PlaceDetailPresenter.createArguments(item, carId, homeId))
    }

    override fun showEmptyState(show: Boolean) {
        layout.empty.setVisible(show)
    }

    override fun showItems(items: List<PlaceResult>) {
        // Replacing the adapter's items also changes what the click handler resolves positions
        // against.
        adapter.items = items
    }


}
