/*
 * Runs the alert editing screen as the view of EditAlertPresenter. It builds an EditAlertLayout
 * and exposes clicks on its fields, its buttons and the save/cancel menu items as Observables. It
 * then draws whatever Alert and mode the presenter passes to showAlert. Choices come back three
 * ways, and each is forwarded to a presenter method: activity results (car picker on 14, list pick
 * such as frequency on 16), the field dialogs' entry callbacks, and ConfirmDialog results keyed 11
 * (discard), 12 (delete) and 13 (name). The layout is created in onCreate, and every later view
 * method relies on it existing.
 */
package cz.elleza.screens.alerts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import com.jakewharton.rxbinding3.view.clicks

import cz.alrenex.extensions.android.withTargetFragment
import cz.elleza.R
import cz.elleza.model.db.entities.DbCarListView
import cz.elleza.model.entity.Alert
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.carpicker.CarPickerFragment
import cz.elleza.screens.base.carpicker.CarPickerPresenter
import cz.elleza.screens.base.dialog.ConfirmDialog
import cz.elleza.screens.base.dialog.IFieldDialogListener
import cz.elleza.screens.base.dialog.StringFieldDialog
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.utils.AlertsHelper
import cz.elleza.utils.formatDate
import cz.elleza.utils.isNullOrEmpty
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.setVisible
import cz.elleza.views.listpick.ListPickStringResArrayFragment
import cz.elleza.views.listpick.ListPickStringResArrayPresenter

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.util.ArrayList
import java.util.Date

import nucleus5.factory.RequiresPresenter

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/**
 * Edit alert fragment
 */
@RequiresPresenter(EditAlertPresenter::class)
class EditAlertFragment : BaseNucleusFragment<EditAlertPresenter>(), IEditAlertView, IFieldDialogListener, ConfirmDialog.IConfirmDialogView {

    /**
     * Set in onCreate, so it must not be read before then; onCreateView and every show method
     * dereference it.
     */
    lateinit var layout: EditAlertLayout

    //menu events
    private val saveSubject = BehaviorSubject.create<Unit>()
    /**
     * Menu items have no view to click, so onOptionsItemSelected pushes Unit into these subjects.
     * Being BehaviorSubjects, a subscriber that attaches after a tap still receives the most
     * recent emission.
     */
    private val cancelSubject = BehaviorSubject.create<Unit>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // context!! throws if the fragment is not attached yet; creating the layout here lets
        // onCreateView just return its view.
        layout = EditAlertLayout(context!!)
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return layout.createView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //14 - car picker
        if (requestCode == 14 && resultCode == Activity.RESULT_OK && data != null) {
            val car = data.getParcelableExtra<DbCarListView>("car")
            // The picked car arrives as the parcelable "car" extra; a missing extra still reaches
            // the presenter, as a CarPickEntity with null id and name.
            presenter.onCarPicked(CarPickEntity(car?.id, car?.name, true))
        } else if (resultCode == Activity.RESULT_OK) {
            // Any other successful request is treated as a list pick: "pick_res_item" defaults to
            // 0, and 0 or an absent intent is ignored, so only a real choice reaches
            // onSelectionResult with its request code.
            val pick = data?.getIntExtra("pick_res_item", 0)
            if (pick != null && pick != 0) {
                presenter.onSelectionResult(requestCode, pick)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The flag is read each time the menu is built; showEmptyState invalidates the menu so it
        // is re-read after the presenter's state changes.
        if (presenter.customSelected) {
            inflater.inflate(R.menu.menuEditAlert, menu)
        } else {
            inflater.inflate(R.menu.menuNewAlert, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // Returning true below marks save and cancel as consumed; other items such as home-up
            // fall through to the base class.
            R.id.actionSave -> saveSubject.onNext(Unit)
            R.id.actionCancel -> cancelSubject.onNext(Unit)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onConfirmResult(result: Boolean, requestCode: Int) {
        when(requestCode) {
            //discard changes confirmation
            11 -> {
                if (result) {
                    // Confirming goes to the presenter; declining does not keep the screen open
                    // but calls finishScreen directly.
                    presenter.onCancelConfirmed()
                } else {
                    finishScreen()
                }
            }
            //delete confirmation
            12 -> if (result) {
                presenter.onDeleteConfirmed()
            }
            //alert name confirmation
            13 -> if (result) {
                // After the name confirmation the save path is re-entered through the presenter,
                // not through the click streams.
                presenter.onSaveClicked()
            }
        }
    }

    override fun onCancelClicks(): Observable<Unit> = layout.txtDate.clicks()

    override fun onSaveClicks(): Observable<Unit> {
        return layout.txtName.clicks()
    }

    /**
     * A tap on the on-screen button and the menu save item are merged into one stream, so the
     * presenter sees both as the same event.
     */
    override fun onCarPickClicks(): Observable<Unit> = Observable.merge(layout.btnSave.clicks(), saveSubject)

    override fun onDateEntered(requestId: Int, date: Date?) {
        presenter.onDateSelected(requestId, date)
    }

    override fun onTextEntered(requestId: Int, value: String?) {
        presenter.onNameEntered(requestId, value)
    }

    /**
     * Fed only by the menu cancel item through onOptionsItemSelected.
     */
    override fun onRepeatClicks(): Observable<Unit> = cancelSubject

    override fun onBackClicks(): Observable<Unit> = layout.txtFrequency.clicks()

    override fun onDoneClicks(): Observable<Unit> = layout.txtCar.clicks()

    override fun onDeleteClicks(): Observable<Unit> = layout.btnTurnOff.clicks()

    override fun onBackPressed(): Boolean {
        // When the presenter reports that the view may close, the base class handles back;
        // otherwise back is consumed and the screen stays.
        if (presenter.confirmViewClose()) {
            return super.onBackPressed()
        }
        return true
    }

    override fun finishScreen() {
        // RESULT_OK is set on every finish, including the discard path from onConfirmResult.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun showDatePicker() {
        val fragmentActivity = fragmentActivity
        val f = CarPickerFragment()
        val args = CarPickerPresenter.Companion.createArguments(true)
        f.arguments = args
        // Opens the car picker with request code 14 on this fragment as target, so the choice
        // returns through onActivityResult's first branch.
        fragmentActivity.replaceFragment(f.withTargetFragment(this, 14))
    }

    override fun showDateEditor(requestId: Int, titleResId: Int, actualValue: Date?) {
        //minimal selectable date
        val minDate = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).plusDays(1).toInstant()
        val title = getString(titleResId)
        // The minimum is the start of tomorrow in the device zone: if today is the 5th, the
        // earliest selectable moment is 00:00 on the 6th, so today itself cannot be chosen.
        val dlg = StringFieldDialog.newDateDialog(requestId, title, actualValue, DateTimeUtils.toDate(minDate))
        dlg.show(childFragmentManager, StringFieldDialog::class.java.simpleName)
    }

    override fun onFloatEntered(requestId: Int, value: Float?) {
        // No float fields exist here; the call goes to the interface's own implementation.
        super<IFieldDialogListener>.onFloatEntered(requestId, value)
    }

    override fun showNameEditor(requestId: Int, titleResId: Int, actualValue: String?) {
        val title = getString(titleResId)
        val dlg = StringFieldDialog.newStringDialog(requestId, title, actualValue)
        dlg.show(childFragmentManager, StringFieldDialog::class.java.simpleName)
    }

    override fun onIntegerEntered(requestId: Int, number: Int?) {
        //not needed
    }

    override fun showSuccessMessage(msg: String) {
        // Messages are shown as error text on a form field rather than in a separate popup.
        layout.txtName.error = msg
    }

    override fun showDeleteConfirmation() {
        ConfirmDialog.createWithResId(R.string.deleteAlertTitle, this, R.string.deleteAlertMessage, R.string.dialogConfirm, 12)
                .show(requireFragmentManager(), ConfirmDialog::class.java.name)
    }

    override fun showAlertNameDialog() {
        ConfirmDialog.createWithResId(R.string.alertNameTitle, this, R.string.alertNameMessage, R.string.dialogConfirm, 13)
                .show(requireFragmentManager(), ConfirmDialog::class.java.name)
    }

    override fun showInfoMessage(msg: String) {
        layout.txtDate.error = msg
    }
    override fun closeView() {
        ConfirmDialog.createWithResId(R.string.discardChangesTitle, this, R.string.discardChangesMessage, R.string.discardChangesConfirm, 11)
                .show(requireFragmentManager(), ConfirmDialog::class.java.name)
    }

    override fun showFrequencyList(frequencies: List<Int>) {
        val args = ListPickStringResArrayPresenter.createArguments(
                R.string.frequencyPickTitle,
                ArrayList<Int>(frequencies))
        // The frequency codes are copied into an ArrayList for the arguments; request code 16
        // brings the pick back through onActivityResult's generic branch.
        BaseFragmentActivity.Companion.startForResultWithArgs(context!!, ListPickStringResArrayFragment::class.java.name,
                BaseFragmentActivity::class.java, 16, args)
    }

    override fun showAlert(alert: Alert, currentMode: Int, showCarPicker: Boolean) {
        //title
        if (alert.id != null) {
            // A non-null id marks a stored alert, which gets its own name as title and the save
            // label; a new alert gets the create label.
            setTitle(alert.name.orEmpty())
            layout.btnSave.text = getString(R.string.saveAlert)
        } else {
            setTitle(R.string.newAlertTitle)
            layout.btnSave.text = getString(R.string.createAlert)
        }


        //set car field
        updateValueStyle(layout.txtCar.valueView, alert.carId != null)
        // updateValueStyle runs first: when empty it writes the "not set" placeholder, and when
        // filled the value assigned next replaces the text.
        if (alert.carId != null) {
            layout.txtCar.value = alert.carName
        }
        //date field
        updateValueStyle(layout.txtDate.valueView, alert.date != null)
        if (alert.date != null) {
            layout.txtDate.value = alert.date.formatDate()
        }
        //date 2
        layout.txtDate2.setVisible(alert.alertType == AlertsHelper.AlertType.TIRE_CHANGE.key)
        updateValueStyle(layout.txtDate2.valueView, alert.date2 != null)
        if (alert.date2 != null) {
            layout.txtDate2.value = alert.date2.formatDate()
        }

        //frequency
        var freq = AlertsHelper.frequencyIndex(alert.frequency)
        // frequencyIndex yields a string resource id, with 0 meaning none; a missing frequency on
        // a non-custom type is forced to 0, so the field shows "not set".
        if (alert.frequency == null && alert.alertType != AlertsHelper.AlertType.CUSTOM.key) {
            freq = 0
        }
        layout.txtFrequency.value = getString(if (freq != 0) freq else R.string.valueNotSet)
        //name field
        updateValueStyle(layout.txtName.valueView, alert.name != null)
        if (alert.name != null) {
            layout.txtName.value = alert.name
        }

        layout.txtDesc.setVisible(alert.alertType == AlertsHelper.AlertType.TIRE_LIFETIME.key)
        if (alert.alertType == AlertsHelper.AlertType.TIRE_LIFETIME.key) {
            layout.txtDesc.setText(R.string.tireLifetimeDescription)
        }


        //edit mode
        if (currentMode == 2) {
            // Mode 2 overrides the per-type layout. It hides car, frequency and description, shows
            // the name only for custom alerts and always shows the date, and replaces the form
            // with a summary. The turn-off button appears only while the alert is enabled.
            layout.btnSave.setText(R.string.confirmAlert)
            layout.txtCar.setVisible(false)
            layout.txtName.setVisible(alert.alertType == AlertsHelper.AlertType.CUSTOM.key)
            layout.txtFrequency.setVisible(false)
            layout.txtDate.setVisible(true)
            layout.txtDate.setTitle(getString(R.string.alertDateTitle))//set alert date title
            layout.txtDesc.setVisible(false)
            layout.txtInfo.setVisible(true)
            //summary of alert
            layout.txtInfo.text = buildSummary(alert)
            layout.btnTurnOff.setVisible(alert.enabled)
        } else if (alert.alertType != null) {
            // Outside mode 2 with no alert type, field visibility is left as it was.
            updateFieldVisibility(alert.alertType, showCarPicker)
        }
    }

    override fun showWarning(msg: String) {
        layout.txtErrorDesc.setVisible(true)
        layout.txtErrorDesc.text = msg
    }

    private fun updateValueStyle(textView: TextView, filled: Boolean) {
        if (filled) {
            // Filled values keep the full hint color; empty ones get the placeholder in the same
            // color passed through colorWithAlpha with 50.
            textView.setTextColor(textView.getColorFromRes(R.color.hint))
        } else {
            textView.setText(R.string.valueNotSet)
            textView.setTextColor(textView.colorWithAlpha(R.color.hint, 50))
        }
    }

    private fun buildSummary(alert: Alert): CharSequence {
        val ssb = SpannableStringBuilder()
        if (alert.carName != null) {
            // The car line is a format string rendered as HTML; with a car named X on an enabled
            // alert the result is the formatted X line, a space, then the enabled text.
            ssb.append(Html.fromHtml(getString(R.string.carSummaryFormat, alert.carName)))
        } else {
            ssb.append(getString(R.string.summaryNoCar))
        }
        if (alert.enabled) {
            ssb.append(" ").append(getString(R.string.summaryEnabled))
        }
        return ssb
    }

    private fun updateFieldVisibility(alertTypeStr: String?, showCarPicker: Boolean) {
        val type = AlertsHelper.findType(alertTypeStr)
        // Which fields appear depends on the codes in the type's frequency list: 1 makes the car
        // clickable, 2 shows the name, 3 the date, 4 the frequency. The save button is hidden when
        // that list is empty.
        layout.btnSave.setVisible(!type?.frequencies.isNullOrEmpty())
        //fields are shown by the frequency type codes the alert type supports
        layout.txtCar.setClickable(type?.frequencies?.contains(1) == true)
        // The car row is hidden for custom alerts unless the picker is requested, and always for
        // driving-licence validity.
        layout.txtCar.setVisible((type?.key != AlertsHelper.AlertType.CUSTOM.key || showCarPicker) && type?.key != AlertsHelper.AlertType.DRIVING_LIC_VALIDITY.key)
        layout.txtName.setVisible(type?.frequencies?.contains(2) == true)
        layout.txtFrequency.setVisible(type?.frequencies?.contains(4) == true)
        layout.txtDate.setVisible(type?.frequencies?.contains(3) == true)
        // The second date needs both code 3 and the tire-change type; for a tire-change type
        // without code 3 it stays hidden.
        val dateVisibility = type?.frequencies?.contains(3) == true && alertTypeStr == AlertsHelper.AlertType.TIRE_CHANGE.key
        layout.txtDate2.setVisible(dateVisibility)
    }

    override fun showEmptyState() {
        // Rebuilding the menu makes onCreateOptionsMenu pick between the edit and new menus again.
        activity?.invalidateOptionsMenu()
    }

    override fun showNetworkError(msg: String) {
        // Network errors appear as error text on the second date field.
        layout.txtDate2.error = msg
    }

    override fun showValidationError(msg: String) {
        layout.txtFrequency.error = msg
    }

    companion object {
        /**
         * Holds the fully qualified class name of this fragment.
         */
        val TAG: String = EditAlertFragment::class.java.name
    }
}
