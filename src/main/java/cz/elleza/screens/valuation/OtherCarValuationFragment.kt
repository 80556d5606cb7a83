/*
 * Hosts the screen that values another car, with its list and logic owned by
 * OtherCarValuationPresenter as declared by RequiresPresenter. The presenter drives the screen
 * through the IOtherCarValuationView callbacks. Tapping an advert opens AdvertDetailFragment. A
 * valuation result or error details open their own screen and finish this activity, and failures
 * show an InfoBlurDialog. The gallery menu item depends on the presenter's hasVinAdvertImages, so
 * the menu has to be rebuilt whenever that answer can change.
 */
package cz.elleza.screens.valuation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import cz.elleza.R
import cz.elleza.model.entity.Advert
import cz.elleza.model.entity.Valuation
import cz.elleza.model.entity.ValuationErrorCarDetails
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.dialog.InfoBlurDialog
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.gallery.GalleryActivity
import cz.elleza.screens.valuation.advertdetail.AdvertDetailFragment
import cz.elleza.screens.valuation.error.ValuationErrorFragment
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.startActivity

@RequiresPresenter(OtherCarValuationPresenter::class)
class OtherCarValuationFragment : BaseNucleusFragment<OtherCarValuationPresenter>(), IOtherCarValuationView {

    lateinit var layout: OtherCarValuationListLayout

    override fun getTitle() = getString(R.string.valuation_tip_for_other_car_title)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The adapter belongs to the presenter's controller, so the presenter feeds the
        // RecyclerView rather than the fragment. The container must be non-null here, or the !!
        // throws.
        val adapter = presenter.controller.adapter
        layout = OtherCarValuationListLayout(container!!, adapter)
        return layout.createView()
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Without images no gallery item is inflated, so action_gallery can only be selected after
        // the presenter has reported images.
        if (presenter.hasVinAdvertImages()) {
            inflater.inflate(R.menu.menu_gallery, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_gallery) {
            presenter.galleryClicked()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun openAdvert(advert: Advert, carManufacturerId: String?, vin: String?) {
        // Nothing opens when the manufacturer id is null; the VIN is optional and is added to the
        // bundle only when present.
        carManufacturerId?.let {
            val bundle = bundleOf(
                    "advert" to advert,
                    "manufacturer_id" to carManufacturerId)
            vin?.let { bundle.putString("VIN", vin) }
            BaseFragmentActivity.startWithArgs(context!!, AdvertDetailFragment::class.java.name, bundle)
        }
    }

    override fun showNoAdverts() {
        // Invalidating the menu reruns onCreateOptionsMenu, which asks hasVinAdvertImages again
        // and so can drop the gallery item.
        activity?.invalidateOptionsMenu()
    }

    override fun showErrorMessage(message: String) {
        InfoBlurDialog.createWithMessage(message, this).show(requireFragmentManager(), InfoBlurDialog::class.java.name)
    }

    override fun showValuationResult(valuation: Valuation, vin: String, tachoKm: Int) {
        val bundle = bundleOf(
                "iva_id" to valuation.ivaId,
                "vehicle_selection" to valuation.vehicleSelection,
                "car_name" to valuation.vehicleSelection?.vehicleSummary,
                "registration_date" to valuation.registrationDate,
                "tacho_km" to tachoKm,
                "vin" to vin)
        BaseFragmentActivity.startWithArgs(context!!, ValuationDetailsSelectionFragment::class.java.name, bundle)
        // Finishing removes this screen after starting the details screen, so going back from the
        // details does not return here.
        activity?.finish()
    }

    override fun showValuationErrorDetails(valuationErrorCarDetails: ValuationErrorCarDetails) {
        val bundle = bundleOf(
                "valuation_error_car_details" to valuationErrorCarDetails)
        BaseFragmentActivity.startWithArgs(context!!, ValuationErrorFragment::class.java.name, bundle)
        activity?.finish()
    }

    override fun showNoValuationResult() {
        val message = getString(R.string.advert_valuation_error)
        InfoBlurDialog.createWithMessage(message, this).show(requireFragmentManager(), InfoBlurDialog::class.java.name)
    }

    override fun showImages(images: List<String>) {
        // An empty list opens nothing, instead of showing an empty gallery.
        if (images.isNotEmpty()) {
            activity?.startActivity<GalleryActivity>("images" to images, "load_from_url" to true)
        }
    }
}
