/*
 * Shows a car's technical details as labelled fields built by TechDetailLayout, and hands the taps
 * on those fields to TechDetailPresenter as Observables. The presenter drives the screen back
 * through the ITechDetailView methods. It opens text or number dialogs, launches list-picking
 * activities with fixed request codes, fills the fields, and puts error text on single fields.
 * Answers come back through the dialog listener callbacks and onActivityResult, and each one is
 * passed to the presenter together with its request id. The layout is created in onCreate, so it
 * must exist before onCreateView or any click stream is used. A confirmed entity is returned to
 * the calling activity under resultKey.
 */
package cz.elleza.screens.techdetail

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.longClicks

import cz.elleza.R
import cz.elleza.model.entity.CarTechDetails
import cz.elleza.model.entity.VinAttributes
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.dialog.ConfirmDialog
import cz.elleza.screens.base.dialog.IFieldDialogListener
import cz.elleza.screens.base.dialog.InfoBlurDialog
import cz.elleza.screens.base.dialog.StringFieldDialog
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.utils.TechEnumsHelper
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.formatThousands
import cz.elleza.utils.getColorFromRes
import cz.elleza.views.listpick.ListPickStringResArrayFragment
import cz.elleza.views.listpick.ListPickStringResArrayPresenter

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.util.Date

import nucleus5.factory.RequiresPresenter

import org.jetbrains.anko.textColor

/**
 * Nucleus creates TechDetailPresenter from this annotation. The listener interfaces let
 * StringFieldDialog, InfoBlurDialog and ConfirmDialog call this fragment back when they are
 * answered or dismissed.
 */
@RequiresPresenter(TechDetailPresenter::class)
class TechDetailFragment : BaseNucleusFragment<TechDetailPresenter>(), ITechDetailView, IFieldDialogListener,
        InfoBlurDialog.InfoBlurDialogListener, ConfirmDialog.IConfirmDialogView {

    companion object {
        /**
         * Used as the fragment tag when showToast shows its info dialog.
         */
        val TAG: String = TechDetailFragment::class.java.name
        /**
         * Passed to the info dialog in showToast, so onInfoDialogDismissed can tell that dialog
         * apart and finish the activity only when it closes.
         */
        private val REQUEST_CODE_INFO = 10

        private val RESULT_KEY_ENTITY = "result_entity"

        /**
         * Exposes the private extra key so the caller can read the CarTechDetails from the result
         * Intent built in showTechDetails.
         */
        val resultKey: String
            get() = RESULT_KEY_ENTITY

    }


    /**
     * Emits Unit each time the Done menu item is pressed, and is handed to the presenter through
     * onBodyStyleClicks. As a BehaviorSubject it replays the last press to any subscriber that
     * arrives after it.
     */
    val doneSubject = BehaviorSubject.create<Unit>()

    override fun getTitle(): String = getString(R.string.tech_detail_title)

    /**
     * Opens a text dialog with a numeric keyboard rather than a list. The value still comes back
     * as a String through onTextEntered with the same requestId.
     */
    override fun openListPicker(requestId: Int, titleResId: Int, actualValue: String?) {
        // numeric keyboard for the text input
        val title = getString(titleResId)
        val picker = StringFieldDialog.newStringDialog(requestId, title, actualValue, InputType.TYPE_CLASS_NUMBER)
        picker.show(childFragmentManager, StringFieldDialog::class.java.simpleName)
    }


    override fun openNumberPicker(requestId: Int, titleResId: Int, actualValue: Int?) {
        val title = getString(titleResId)
        // The answer arrives as an Int? in onIntegerEntered.
        val picker = StringFieldDialog.newIntDialog(requestId, title, actualValue)
        picker.show(childFragmentManager, StringFieldDialog::class.java.simpleName)
    }

    override fun onTextEntered(requestId: Int, newText: String?) {
        // Passes the entered text to the presenter, which uses requestId to choose the field that
        // receives it.
        presenter.applyTextInput(requestId, newText)
    }

    override fun onIntegerEntered(requestId: Int, value: Int?) {
        presenter.applyNumberSelection(requestId, value)
    }

    override fun openTextPicker(requestId: Int, titleResId: Int, actualValue: String?) {
        val title = getString(titleResId)
        // Opens a free-text dialog with the default input type; the answer also comes back through
        // onTextEntered.
        val picker = StringFieldDialog.newStringDialog(requestId, title, actualValue)
        picker.show(childFragmentManager, StringFieldDialog::class.java.simpleName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be built here because onCreateView and every click stream read the
        // lateinit field, which throws if it has not been set.
        layout = TechDetailLayout(context!!)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Adds the Done item that onOptionsItemSelected turns into a doneSubject event.
        inflater.inflate(R.menu.menu_done, menu)
    }

    /**
     * super.onCreateView is still called, but its returned view is discarded; the fragment's view
     * is the one layout.createView() builds.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = super.onCreateView(inflater, container, savedInstanceState).let {
        layout.createView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Done pushes into doneSubject and consumes the event; every other item goes to the
        // default handling.
        if (item.itemId == R.id.action_done) {
            doneSubject.onNext(Unit)
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onDateEntered(requestCode: Int, date: Date?) {
        // ignore
    }

    /**
     * Float input is not used by this screen, so the default listener behaviour is kept.
     */
    override fun onFloatEntered(requestCode: Int, value: Float?) {
        super.onFloatEntered(requestCode, value)
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        // Shows the up arrow in the action bar.
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }


    lateinit var layout: TechDetailLayout

    /**
     * Each of these streams emits when the field view it returns is tapped; for example
     * onRefreshClicks fires on taps on the engine field. The presenter subscribes to them and
     * chooses what to open.
     */
    override fun onRefreshClicks(): Observable<Unit> = layout.txtEngine.clicks()

    override fun onEditClicks(): Observable<Unit> = layout.txtPower.clicks()

    override fun onSaveClicks(): Observable<Unit> = layout.txtVin.clicks()

    override fun onCloseClicks(): Observable<Unit> = layout.txtDoors.clicks()


    override fun onFavoriteClicks(): Observable<Unit> = layout.txtColor.clicks()

    override fun onFuelClicks(): Observable<Unit> = layout.txtPropulsion.clicks()

    override fun onSearchClicks(): Observable<Unit> = layout.txtTransmission.clicks()

    /**
     * The only stream here that is not a field tap; it fires when the Done menu item is pressed.
     */
    override fun onBodyStyleClicks(): Observable<Unit> = doneSubject

    override fun onBackClicks(): Observable<Unit> = layout.txtBodyStyle.clicks()

    override fun onShareClicks(): Observable<Unit> = layout.txtFuel.clicks()

    /**
     * A long press on the VIN field, while a short tap on the same field feeds onSaveClicks.
     */
    override fun onRetryClicks(): Observable<Unit> = layout.txtVin.longClicks()

    override fun onVinClicks(): Observable<Unit> = layout.txtSeats.clicks()

    /**
     * Each show method puts msg as error text on one fixed field, here the colour field. A null
     * msg clears that error without scrolling, and a non-null msg also calls scrollToView for that
     * field.
     */
    override fun showErrorMessage(msg: String?) {
        layout.txtColor.error = msg
        if (msg != null) scrollToView(layout.txtColor)
    }


    override fun showNetworkError(msg: String?) {
        layout.txtEngine.error = msg
        if (msg != null) scrollToView(layout.txtEngine)
    }

    override fun showWarning(msg: String?) {
        layout.txtPower.error = msg
        if (msg != null) scrollToView(layout.txtPower)
    }

    override fun showInfoMessage(msg: String?) {
        layout.txtTransmission.error = msg
        if (msg != null) scrollToView(layout.txtTransmission)
    }

    override fun showSuccessMessage(msg: String?) {
        layout.txtBodyStyle.error = msg
        if (msg != null) scrollToView(layout.txtBodyStyle)
    }

    override fun showValidationError(msg: String?) {
        layout.txtFuel.error = msg
        if (msg != null) scrollToView(layout.txtFuel)
    }

    override fun showSnackbar(msg: String?) {
        layout.txtDoors.error = msg
        if (msg != null) scrollToView(layout.txtDoors)
    }

    override fun showLongMessage(msg: String?) {
        layout.txtSeats.error = msg
        if (msg != null) scrollToView(layout.txtSeats)
    }

    override fun showDialogMessage(msg: String?) {
        layout.txtPropulsion.error = msg
        if (msg != null) scrollToView(layout.txtPropulsion)
    }

    /**
     * Shows a blocking info dialog rather than a Toast. Because the dialog carries
     * REQUEST_CODE_INFO, dismissing it finishes the activity through onInfoDialogDismissed.
     */
    override fun showToast(msg: String) {
        val dialog = InfoBlurDialog.createWithMessage(msg, this, REQUEST_CODE_INFO)
        dialog.show(requireFragmentManager(), TAG)
    }

    // empty fields show a dimmed placeholder text
    fun updateFieldColor(fieldView: TextView, hasContent: Boolean) {
        if (hasContent) {
            // A field with content gets the full value colour; the caller then sets its text.
            fieldView.textColor = fieldView.getColorFromRes(R.color.field_value)
        } else {
            // An empty field gets the not_filled text, drawn in the value colour with 50 passed as
            // the alpha.
            fieldView.text = getString(R.string.not_filled)
            fieldView.textColor = fieldView.colorWithAlpha(R.color.field_value, 50)
        }
    }

    /**
     * Every field follows the same order: colour or placeholder first, then the value only when
     * the source is present, so an empty field keeps its placeholder text. Marks show
     * tech_detail_vin_mark where the matching vinAttr flag is true, and an empty string otherwise.
     * VIN, colour, doors, propulsion and transmission get no mark.
     */
    override fun showCarDetails(carEntity: CarTechDetails, vinAttr: VinAttributes, selectedBodyStyle: String?, selectedFuel: String?) {

        updateFieldColor(layout.txtVin.valueView, !carEntity.vin.isNullOrEmpty())
        if (!carEntity.vin.isNullOrEmpty()) layout.txtVin.value = carEntity.vin


        updateFieldColor(layout.txtEngine.valueView, carEntity.engineDisplacement != null)
        if (carEntity.engineDisplacement != null) layout.txtEngine.value = carEntity.engineDisplacement?.formatThousands()
        layout.txtEngine.setMark(if (vinAttr.engineDisplacement) getString(R.string.tech_detail_vin_mark) else "")


        updateFieldColor(layout.txtFuel.valueView, !carEntity.fuelId.isNullOrEmpty())
        // The shown text is the label the presenter passes in as selectedFuel, not fuelId. If
        // fuelId is set but selectedFuel is null, the value becomes null.
        if (!carEntity.fuelId.isNullOrEmpty()) layout.txtFuel.value = selectedFuel
        layout.txtFuel.setMark(if (vinAttr.fuel) getString(R.string.tech_detail_vin_mark) else "")


        updateFieldColor(layout.txtBodyStyle.valueView, !carEntity.carBodyStyleId.isNullOrEmpty())
        // The same pattern as fuel: the presenter supplies the display label, and carBodyStyleId
        // only decides whether the field counts as filled.
        if (!carEntity.carBodyStyleId.isNullOrEmpty()) layout.txtBodyStyle.value = selectedBodyStyle
        layout.txtBodyStyle.setMark(if (vinAttr.carBodyStyle) getString(R.string.tech_detail_vin_mark) else "")


        updateFieldColor(layout.txtPower.valueView, carEntity.power != null)
        if (carEntity.power != null) layout.txtPower.value = carEntity.power?.formatThousands()
        layout.txtPower.setMark(if (vinAttr.power) getString(R.string.tech_detail_vin_mark) else "")


        updateFieldColor(layout.txtColor.valueView, !carEntity.color.isNullOrEmpty())
        if (!carEntity.color.isNullOrEmpty()) layout.txtColor.value = carEntity.color


        updateFieldColor(layout.txtSeats.valueView, carEntity.seats != null)
        if (carEntity.seats != null) layout.txtSeats.value = carEntity.seats?.formatThousands()
        layout.txtSeats.setMark(if (vinAttr.seats) getString(R.string.tech_detail_vin_mark) else "")


        updateFieldColor(layout.txtDoors.valueView, carEntity.doors != null)
        if (carEntity.doors != null) layout.txtDoors.value = carEntity.doors?.formatThousands()


        updateFieldColor(layout.txtPropulsion.valueView, !carEntity.propulsion.isNullOrEmpty())
        // The stored key is turned into a string resource by TechEnumsHelper. The !! comes after
        // the isNullOrEmpty check on the same property.
        if (!carEntity.propulsion.isNullOrEmpty()) layout.txtPropulsion.value = getString(TechEnumsHelper.keyToDriveRes(carEntity.propulsion!!))


        updateFieldColor(layout.txtTransmission.valueView, !carEntity.transmission.isNullOrEmpty())
        if (!carEntity.transmission.isNullOrEmpty()) layout.txtTransmission.value = getString(TechEnumsHelper.keyToTransmissionRes(carEntity.transmission!!))

    }

    override fun showContent() {
        // Opens the fuel list with request code 14. The picked item id comes back in
        // onActivityResult and goes to the presenter with 14.
        BaseFragmentActivity.startForResult(context!!, FuelsFragment::class.java.name, BaseFragmentActivity::class.java, 14)
    }

    override fun showEmptyState() {

        // Three transmission options, passed as string resource ids. The picker returns the chosen
        // id under pick_res_item, which onActivityResult hands to applyEnumSelection with request
        // code 18.
        val pickList = arrayListOf(R.string.transmission_manual, R.string.transmission_automatic, R.string.transmission_semi_automatic)
        val args = ListPickStringResArrayPresenter.createArguments(R.string.tech_detail_transmission, pickList)
        BaseFragmentActivity.startForResultWithArgs(context!!, ListPickStringResArrayFragment::class.java.name, BaseFragmentActivity::class.java, 18, args)
    }


    override fun showTechDetails(carEntity: CarTechDetails) {
        // Returns the entity as RESULT_OK under resultKey, then closes the screen.
        activity!!.setResult(Activity.RESULT_OK, Intent().putExtra(resultKey, carEntity))
        activity!!.finish()
    }

    override fun showLoading() {
        // The yes or no answer comes back in onConfirmResult.
        ConfirmDialog.createWithResId(R.string.tech_confirm_message, this, R.string.tech_confirm_yes, R.string.tech_confirm_no).show(requireFragmentManager(), ConfirmDialog::class.java.name)
    }

    override fun hideCarDetails() {
        // Finishes without setting a result, so the caller receives the Activity default,
        // RESULT_CANCELED.
        activity?.finish()
    }

    override fun showVin(vin: String) {
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies the VIN to the clipboard under the label "VIN", then confirms it with a short
        // toast.
        val clip = ClipData.newPlainText("VIN", vin)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(requireContext(), R.string.vin_copied, Toast.LENGTH_SHORT).show()
    }

    override fun resetForm() {
        // Opens the body style list with request code 10; the answer is handled like the fuel
        // list's.
        BaseFragmentActivity.startForResult(context!!, BodyStylesFragment::class.java.name, BaseFragmentActivity::class.java, 10)
    }

    override fun dismissPicker() {
        // The propulsion picker works like the transmission one, but uses request code 16.
        val pickList = arrayListOf(R.string.propulsion_front, R.string.propulsion_rear, R.string.propulsion_all_wheel)
        val args = ListPickStringResArrayPresenter.createArguments(R.string.tech_detail_propulsion, pickList)
        BaseFragmentActivity.startForResultWithArgs(context!!, ListPickStringResArrayFragment::class.java.name, BaseFragmentActivity::class.java, 16, args)
    }

    override fun onInfoDialogDismissed(requestCode: Int) {
        // Only the dialog opened by showToast closes the screen; any other info dialog is just
        // dismissed.
        if (requestCode == REQUEST_CODE_INFO)
            activity?.finish()
    }

    override fun onConfirmResult(result: Boolean, requestCode: Int) {
        // Yes lets the presenter confirm the data; No closes the screen without returning a
        // result.
        if (result) {
            presenter.confirmData()

        } else {
            hideCarDetails()
        }
    }


    // activity for result

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A resource-id answer wins over a string answer. For example, picking
        // R.string.propulsion_rear returns that id with request code 16, which becomes
        // applyEnumSelection(16, id). A fuel pick returns pick_res_item as missing, read as 0, so
        // it takes the pick_item branch: applySelectedItemId(14, id). Results other than RESULT_OK
        // are ignored.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val resItem = data?.getIntExtra("pick_res_item", 0)
            if (resItem != null && resItem != 0) {
                // int res was picked
                presenter.applyEnumSelection(requestCode, resItem)
            } else {
                val pick = data?.getStringExtra("pick_item") // string was picked (item id)
                if (pick != null) presenter.applySelectedItemId(requestCode, pick)
            }
        }
    }

    /**
     * The presenter decides whether back may close the screen. When confirmViewClose returns
     * false, the event is consumed and the screen stays open.
     */
    override fun onBackPressed(): Boolean =
            if (presenter.confirmViewClose()) super.onBackPressed()
            else true


}
