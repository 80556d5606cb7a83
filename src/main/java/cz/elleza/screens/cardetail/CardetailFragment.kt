/*
 * Shows one car's overview on a screen whose views are built in code by CarDetailLayout, and turns
 * each presenter callback into a new screen started through BaseFragmentActivity, usually with a
 * bundle keyed by the car id. onCreate builds the layout. onCreateView creates the view, hides the
 * main content and wires each click to the presenter. The presenter then calls showCarOverview to
 * fill in the views and reveal them. The layout field is the shared state, so it must be created
 * in onCreate before any other method touches it. Dialog results come back through the
 * IFieldDialogListener methods, and only integer entries are passed on to the presenter.
 */
package cz.elleza.screens.cardetail

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import cz.alrenex.extensions.android.colorOf
import cz.elleza.R
import cz.elleza.model.db.entities.DbCarDetail
import cz.elleza.model.entity.CarEquipment
import cz.elleza.model.entity.CarManufacturer
import cz.elleza.model.entity.CarModel
import cz.elleza.model.entity.CarTechDetails
import cz.elleza.model.entity.HomeServiceApiEntity
import cz.elleza.model.entity.UserEntity
import cz.elleza.model.entity.Valuation
import cz.elleza.model.entity.ValuationErrorCarDetails
import cz.elleza.model.entity.VinAttributes
import cz.elleza.screens.alerts.CarAlertsFragment
import cz.elleza.screens.alerts.CarAlertsPresenter
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.dialog.IFieldDialogListener
import cz.elleza.screens.base.dialog.InfoBlurDialog
import cz.elleza.screens.base.dialog.StringFieldDialog
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.cardetail.CardetailPresenter.DetailType
import cz.elleza.screens.caredit.EditCarFragment
import cz.elleza.screens.cashshop.CashShopFragment
import cz.elleza.screens.cebiaservices.CebiaServicesFragment
import cz.elleza.screens.cebiaservices.CebiaServicesPresenter
import cz.elleza.screens.costs.dashboard.CarCostsDashboardFragment
import cz.elleza.screens.costs.dashboard.CarCostsDashboardPresenter
import cz.elleza.screens.documents.DocumentsFragment
import cz.elleza.screens.documents.DocumentsPresenter
import cz.elleza.screens.equipment.EquipmentFragment
import cz.elleza.screens.equipment.EquipmentPresenter
import cz.elleza.screens.essoxservices.EssoxServicesFragment
import cz.elleza.screens.essoxservices.EssoxServicesPresenter
import cz.elleza.screens.gallery.GalleryActivity
import cz.elleza.screens.homeservice.ServicesListFragment
import cz.elleza.screens.insurance.CarInsuranceFragment
import cz.elleza.screens.newcar.NewCarVinFragment
import cz.elleza.screens.tachoupdate.TachoUpdateFragment
import cz.elleza.screens.tachoupdate.TachoUpdatePresenter
import cz.elleza.screens.techdetail.TechDetailFragment
import cz.elleza.screens.techdetail.TechDetailPresenter
import cz.elleza.screens.tips.places.PlaceDetailFragment
import cz.elleza.screens.tips.techsupport.TechSupportFragment
import cz.elleza.screens.tips.techsupport.TechSupportPresenter
import cz.elleza.screens.valuation.MyCarValuationFragment
import cz.elleza.screens.valuation.ValuationDetailsSelectionFragment
import cz.elleza.screens.valuation.error.ValuationErrorFragment
import cz.elleza.utils.CarUtils
import cz.elleza.utils.formatCrowns
import cz.elleza.utils.formatDate
import cz.elleza.utils.formatKilometers
import cz.elleza.utils.isNullOrEmpty
import cz.elleza.utils.millisBetween
import cz.elleza.utils.loadCircleImage
import cz.elleza.utils.setVisible
import java.util.Date
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.dip
import org.jetbrains.anko.sdk21.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 * Nucleus creates a CardetailPresenter for this fragment through the annotation. The fragment is
 * that presenter's view, and it also listens to the field dialogs it opens.
 */
@RequiresPresenter(CardetailPresenter::class)
class CardetailFragment : BaseNucleusFragment<CardetailPresenter>(), ICardetailView, IFieldDialogListener {
    companion object {
        /**
         * JvmField exposes TAG to Java callers as a plain static field rather than through a
         * getter.
         */
        @JvmField
        val TAG: String = CardetailFragment::class.java.name
    }

    /**
     * Set in onCreate. Reading it earlier throws UninitializedPropertyAccessException. Every view
     * lookup in this class goes through it.
     */
    lateinit var layout: CarDetailLayout


    /**
     * Starts CebiaServicesFragment with the bundle built by CebiaServicesPresenter. Like the other
     * starters here, context!! throws if the fragment is not attached.
     */
    override fun showCarFromVin(carId: Int, vin: String, carName: String) {
        BaseFragmentActivity.startWithArgs(context!!, CebiaServicesFragment::class.java.name, CebiaServicesPresenter.createBundle(carId, vin, carName))
    }

    /**
     * Starts TachoUpdateFragment for the given car id.
     */
    override fun showCarDeleted(carId: Int) {
        BaseFragmentActivity.startWithArgs(context!!, TachoUpdateFragment::class.java.name, TachoUpdatePresenter.createArguments(carId))
    }

    /**
     * Starts CarAlertsFragment with the car id and name.
     */
    override fun showCarNameEdit(carId: Int, carName: String) {
        BaseFragmentActivity.startWithArgs(context!!, CarAlertsFragment::class.java.name, CarAlertsPresenter.createArguments(carId, carName))
    }

    /**
     * ivaId wins over vehicleSelection. If both are null, the bundle carries only car_id; for
     * example, ivaId null with a selection present sends car_id plus vehicle_selection.
     */
    override fun showValuation(carId: Int, valuation: Valuation) {
        val bundle = bundleOf("car_id" to carId)
        if (valuation.ivaId != null) {
            bundle.putString("iva_id", valuation.ivaId)
        } else if (valuation.vehicleSelection != null) {
            bundle.putParcelable("vehicle_selection", valuation.vehicleSelection)
        }
        BaseFragmentActivity.startWithArgs(context!!, ValuationDetailsSelectionFragment::class.java.name, bundle)
    }

    /**
     * Needs no arguments and is called only from the finance button wired in onCreateView.
     */
    fun openCashShop() {
        BaseFragmentActivity.start(context!!, CashShopFragment::class.java.name)
    }

    /**
     * A null message falls back to the R.string.MALO text, so a dialog is shown in every case.
     */
    override fun showErrorMessage(message: String?) {
        showInfoDialog(message ?: getString(R.string.MALO))
    }

    /**
     * With no home service, this opens the services list for the car. Otherwise it opens the place
     * detail for that service in car_repair mode, with a null name sent as an empty string.
     */
    override fun displayHomeService(carId: Int, homeService: HomeServiceApiEntity?) {
        if (homeService == null) {
            BaseFragmentActivity.startWithArgs(context!!, ServicesListFragment::class.java.name, bundleOf("car_id" to carId))
        } else {
            val bundle = bundleOf("tip_name" to (homeService.name ?: ""),
                    "tips_mode" to "car_repair",
                    "tip_car_id" to carId)

            // A known place id fills both tip_place_id and tip_current_home with the same value,
            // and the contact fields are skipped. Without a place id, each non-null contact field
            // is added on its own.
            if (homeService.placeId != null) {
                bundle.putString("tip_place_id", homeService.placeId)
                bundle.putString("tip_current_home", homeService.placeId)
            } else {
                if (homeService.phone != null) {
                    bundle.putString("tip_phone", homeService.phone)
                }

                if (homeService.email != null) {
                    bundle.putString("tip_email", homeService.email)
                }

                if (homeService.address != null) {
                    bundle.putString("tip_address", homeService.address)
                }
            }
            BaseFragmentActivity.startWithArgs(context!!, PlaceDetailFragment::class.java.name, bundle)
        }
    }

    /**
     * Picks one of three button backgrounds from the gap returned by millisBetween. Any gap below
     * 2,592,000,000 ms, negative ones included, counts as recent. A 45-day gap of 3,888,000,000 ms
     * is aging, and exactly 5,184,000,000 ms is already outdated.
     */
    fun updateTachoButtonIcon(btnTachoUpdate: Button, tachoUpdateDate: Date, currentDate: Date) {
        val millisDifference = currentDate.millisBetween(tachoUpdateDate)

        // Thresholds of 30 and 60 days
        when {
            millisDifference < 2592000000L -> btnTachoUpdate.setBackgroundResource(R.drawable.btn_tacho_update_recent)
            millisDifference < 5184000000L -> btnTachoUpdate.setBackgroundResource(R.drawable.btn_tacho_update_aging)
            else -> btnTachoUpdate.setBackgroundResource(R.drawable.btn_tacho_update_outdated)
        }
    }

    /**
     * Starts a new EssoxServicesFragment screen with createArguments(true) rather than popping
     * anything off the back stack.
     */
    override fun navigateBack() {
        BaseFragmentActivity.startWithArgs(context!!, EssoxServicesFragment::class.java.name, EssoxServicesPresenter.createArguments(true))
    }

    /**
     * Starts DocumentsFragment with the arguments from DocumentsPresenter.createArgs.
     */
    override fun showCarSaved(carId: Int) {
        BaseFragmentActivity.startWithArgs(context!!, DocumentsFragment::class.java.name, DocumentsPresenter.createArgs(carId))
    }

    /**
     * The list goes under the key supplied by EquipmentPresenter, so both sides read and write the
     * same key.
     */
    override fun showEquipments(equipments: List<CarEquipment>) {
        BaseFragmentActivity.startWithArgs(context!!, EquipmentFragment::class.java.name, bundleOf(EquipmentPresenter.getEquipmentsKey() to equipments))
    }

    /**
     * Date entries are ignored on this screen.
     */
    override fun onDateEntered(requestId: Int, date: Date?) {}

    /**
     * Starts NewCarVinFragment with the whole DbCarDetail under the key car.
     */
    override fun showCarDetail(car: DbCarDetail) {
        BaseFragmentActivity.startWithArgs(context!!, NewCarVinFragment::class.java.name, bundleOf("car" to car))
    }

    /**
     * Fills every overview view from the car and then reveals viewMain, which onCreateView hid.
     * Each section sets its own visibility, so a repeated call with changed data updates the
     * screen in place, except for viewCurrentPrice, which is only ever hidden here.
     */
    override fun showCarOverview(car: DbCarDetail, manufacturer: CarManufacturer?,
                                 model: CarModel?, hasTechSupport: Boolean, user: UserEntity) {
        setVisible(layout.viewMain, true)
        setVisible(layout.layoutSupport, hasTechSupport)
        // The equipment row and its divider appear only when the car has at least one equipment
        // entry.
        val hasEquipment = car.car.equipments.isNullOrEmpty().not()
        setVisible(layout.layoutEquipment, hasEquipment)
        setVisible(layout.dividerEquipment, hasEquipment)
        // The cast assumes the pager's adapter is a CarGalleryAdapter and throws
        // ClassCastException otherwise.
        val adapter = layout.imagePager.adapter as CarGalleryAdapter
        adapter.setCarDetail(car)
        if (car.images.isNullOrEmpty().not()) {
            adapter.setImages(car.images!!.map {
                it.path
            })
        } else {
            // With no images, a single empty path still gives the pager one page to show.
            adapter.setImages(listOf(""))
        }

        // The gallery icon needs at least one image, but the page indicator needs two or more. A
        // car with one image shows the icon without the indicator.
        setVisible(layout.imgGallery, car.images.isNullOrEmpty().not())
        setVisible(layout.indicator, car.images.isNullOrEmpty().not() && (car.images!!.size > 1))
        // The indicator is refreshed and laid out again because the adapter's page count may have
        // just changed.
        layout.indicator.notifyDataSetChanged()
        layout.indicator.requestLayout()


        layout.txtCarName.text = car.car.name
        val manufIcon = manufacturer?.carManufacturerIcon
        setVisible(layout.imgManufacturerLogo, manufIcon != null)
        if (manufIcon != null) {
            // 10 dp is converted to pixels for the current screen density before it is passed to
            // loadCircleImage.
            layout.imgManufacturerLogo.loadCircleImage(manufIcon, requireContext().dip(10))
        }
        // An empty title from CarUtils hides the variant text and leaves its previous text
        // untouched.
        val carName = CarUtils.buildCarTitle(car, manufacturer, model)
        setVisible(layout.txtCarVariant, carName.isNotEmpty())
        if (carName.isNotEmpty()) {
            layout.txtCarVariant.text = carName
        }

        val tacho = car.car.tacho
        setVisible(layout.viewTacho, tacho != null)
        if (tacho != null) {
            // The reading is converted to Int before formatting, so it has to fit in an Int.
            layout.txtTacho.text = formatKilometers(tacho.toInt())
        }

        val tachoUpdatedAt = car.car.tachoUpdatedAt
        setVisible(layout.txtTachoDate, tachoUpdatedAt != null)
        if (tachoUpdatedAt != null) {
            layout.txtTachoDate.text = getString(R.string.POSLEDNI_AKTUALIZACE, formatDate(tachoUpdatedAt))
            // One timestamp feeds the text colour, the badge, the button icon and the 90-day
            // check, so all of them judge the same moment.
            val now = Date()
            layout.txtTachoDate.setTextColor(CarUtils.getTachoStatusTextColor(context!!, tachoUpdatedAt, now))
            layout.txtTachoDate.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    CarUtils.getTachoStatusBadge(context!!, tachoUpdatedAt, now), null)
            updateTachoButtonIcon(layout.btnTachoUpdate, tachoUpdatedAt, now)

            // 7,776,000,000 ms is 90 days. Below it, the current price row shows and the alert
            // hides, and at or above it the reverse happens. A 100-day gap hides the price and
            // shows the alert.
            val millisBetween = now.millisBetween(tachoUpdatedAt)
            setVisible(layout.layoutCurrentPrice, millisBetween < 7776000000L)

            // Zobrazí text, že je potřeba aktualizovat stav nájezdu platno po dobu 3 měsíců
            val textBuilder = SpannableStringBuilder()
            textBuilder.append(getString(R.string.PRO_PRAVE_INZEROVANI_JE_NUTNE))
            val updateTachoAlert = getString(R.string.AKTUALIZOVAT_STAV_NAJEZDU)
            textBuilder.append(updateTachoAlert)
            textBuilder.setSpan(ForegroundColorSpan(context!!.colorOf(R.color.tacho_update_alert)),
                    textBuilder.length - updateTachoAlert.length, textBuilder.length,
                    0)

            layout.txtUpdateTachoAlert.text = textBuilder
            setVisible(layout.txtUpdateTachoAlert, millisBetween >= 7776000000L)
        } else {
            // With no update date, the price row is always shown, and the alert's visibility is
            // left as it was.
            setVisible(layout.layoutCurrentPrice, true)
        }

        val valuationState = car.car.valuationState
        // Only the exact state disabled hides the price view, and nothing here shows it again.
        if (valuationState == "disabled") {
            setVisible(layout.viewCurrentPrice, false)
        }

        val carPrice = car.car.price
        // All caps is reset on each call. Only the formatted crown price turns it off, so both
        // button labels stay upper case.
        layout.txtCurrentPrice.isAllCaps = true

        // A price in the inactive state shows the EDITOVAT label, a price in any other state shows
        // the amount, and no price shows the SPUSTIT_OCENENI label.
        if (carPrice != null) {
            if (car.car.valuationState == "inactive") {
                layout.txtCurrentPrice.setText(R.string.EDITOVAT)
            } else {
                layout.txtCurrentPrice.isAllCaps = false
                layout.txtCurrentPrice.text = formatCrowns(carPrice.toInt())
            }
        } else {
            layout.txtCurrentPrice.setText(R.string.SPUSTIT_OCENENI)

        }
    }

    /**
     * Starts CarInsuranceFragment for the car.
     */
    override fun showTechSupportPrompt(carId: Int) {
        BaseFragmentActivity.startWithArgs(context!!, CarInsuranceFragment::class.java.name, bundleOf("car_id" to carId))
    }

    /**
     * Opens TechDetailFragment in edit mode, passing the details, the VIN attributes and the car
     * id, with null in the fourth slot.
     */
    override fun showTechDetails(carId: Int, carDetails: CarTechDetails, vinAttributes: VinAttributes) {
        BaseFragmentActivity.startWithArgs(context!!, TechDetailFragment::class.java.name, TechDetailPresenter.createBundle(carDetails, vinAttributes,
                TechDetailPresenter.modeEdit, null, carId))
    }

    /**
     * Starts EditCarFragment for the car.
     */
    override fun showCarRemoved(carId: Int) {
        BaseFragmentActivity.startWithArgs(context!!, EditCarFragment::class.java.name, bundleOf("car_id" to carId))
    }

    /**
     * Starts CarCostsDashboardFragment with the presenter-built arguments.
     */
    override fun showCarEditor(carId: Int) {
        BaseFragmentActivity.startWithArgs(context!!, CarCostsDashboardFragment::class.java.name, CarCostsDashboardPresenter.createArguments(carId))
    }

    /**
     * Starts MyCarValuationFragment for the car.
     */
    override fun showCarHistory(carId: Int) {
        BaseFragmentActivity.startWithArgs(context!!, MyCarValuationFragment::class.java.name, bundleOf("car_id" to carId))
    }

    /**
     * Shown on the fragment manager from requireFragmentManager rather than the child one, and
     * with this fragment as the dialog's listener.
     */
    override fun showEmptyState() {
        InfoBlurDialog.createWithMessage(getString(R.string.ZATIM_NEMATE_HISTORII_NEBO_KONTAKTNI_UDAJ), this,
                buttonText = getString(R.string.Zpatky)).show(requireFragmentManager(), InfoBlurDialog.tag)
    }

    /**
     * The car id goes under the key defined by TechSupportPresenter.
     */
    override fun showCarShare(carId: Int) {
        BaseFragmentActivity.startWithArgs(context!!, TechSupportFragment::class.java.name, bundleOf(TechSupportPresenter.CAR_ID_KEY to carId))
    }

    override fun showInfoMessage(message: String) {
        InfoBlurDialog.createWithMessage(message, this, buttonText = getString(R.string.Zpatky))
                .show(requireFragmentManager(), InfoBlurDialog.tag)
    }

    /**
     * Starts ValuationErrorFragment with the error details under valuation_error_car_details.
     */
    override fun showValuationError(valuationErrorCarDetails: ValuationErrorCarDetails) {
        BaseFragmentActivity.startWithArgs(context!!, ValuationErrorFragment::class.java.name, bundleOf("valuation_error_car_details" to valuationErrorCarDetails))
    }

    /**
     * Text entries are ignored on this screen.
     */
    override fun onTextEntered(requestId: Int, text: String?) {}

    /**
     * The dialog lives in the child fragment manager, and its result comes back through
     * onIntegerEntered with the same requestId.
     */
    override fun displayNumberfieldDialog(requestId: Int, title: Int, actualValue: Int?, errorMessage: String?) {
        StringFieldDialog.newIntDialog(requestId, getString(title), actualValue, errorMessage)
                .show(childFragmentManager, StringFieldDialog::class.java.simpleName)
    }

    override fun onIntegerEntered(requestId: Int, number: Int?) {
        // The presenter tells requests apart by requestId.
        presenter.onIntegerEntered(requestId, number)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is built here, before onCreateView, which calls its createView.
        layout = CarDetailLayout(context!!)
        // The translucent status flag is set on the host activity's window, so it affects the
        // whole activity, not just this fragment.
        activity!!.window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = layout.createView()

        // onSingleTapConfirmed fires only once a double tap has been ruled out, so a tap on the
        // pager opens the gallery through the presenter.
        val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                presenter.openGallery()
                return true
            }
        })

        // Back finishes the whole host activity.
        layout.imgBack.onClick { activity?.finish() }
        layout.imgGallery.onClick { presenter.openGallery() }
        layout.imgEdit.onClick { presenter.onEditClicked() }
        // The name container and the edit icon both lead to the same presenter action.
        layout.containerCarName.onClick { presenter.onEditClicked() }
        layout.btnTachoUpdate.onClick { presenter.onTachoUpdateClick() }
        layout.btnActualPrice.onClick { presenter.onActualPriceClick() }
        layout.btnFinanceForMyCar.onClick { openCashShop() }
        // Each detail row sends its own DetailType, and the presenter chooses which screen to
        // open.
        layout.layoutTechDetails.onClick { presenter.onDetailTypeClicked(DetailType.TECHNICAL) }
        layout.layoutEquipment.onClick { presenter.onDetailTypeClicked(DetailType.EQUIPMENT) }
        layout.layoutServices.onClick { presenter.onDetailTypeClicked(DetailType.SERVICES) }
        layout.layoutServicesEssox.onClick { presenter.onDetailTypeClicked(DetailType.ESSOX) }
        layout.layoutInsurance.onClick { presenter.onDetailTypeClicked(DetailType.INSURANCE) }
        layout.layoutHomeService.onClick { presenter.onDetailTypeClicked(DetailType.HOME_SERVICE) }
        layout.layoutSupport.onClick { presenter.onDetailTypeClicked(DetailType.SUPPORT) }
        layout.layoutDocuments.onClick { presenter.onDetailTypeClicked(DetailType.DOCUMENTS) }
        layout.layoutAlerts.onClick { presenter.onDetailTypeClicked(DetailType.ALERTS) }
        layout.layoutCosts.onClick { presenter.onDetailTypeClicked(DetailType.COSTS) }

        // Returning false lets the pager still receive every event and keep swiping, while the
        // detector only watches for taps.
        layout.imagePager.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            false
        }


        // Content stays hidden until the presenter calls showCarOverview.
        setVisible(layout.viewMain, false)
        return view
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        // The toolbar is hidden because the layout supplies its own back image.
        actionBar?.hide()
    }

    override fun showCarImages(images: List<String>) {
        // GalleryActivity receives the paths under images.
        activity?.startActivity<GalleryActivity>("images" to images)
    }

    /**
     * Thin wrappers that let the body call the project's extension functions as plain functions.
     */
    private fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    private fun formatKilometers(km: Int) = km.formatKilometers()

    private fun formatCrowns(price: Int) = price.formatCrowns()

    private fun formatDate(date: Date) = date.formatDate()

}
