/*
 * Shows the valuation details form (vehicle variant radio list, registration date and continue
 * button) as a Nucleus fragment whose presenter drives it through the view interface methods. User
 * input goes the other way: variant checks, date taps and the continue button each call a
 * presenter method. A date is picked in a StringFieldDialog, and the result comes back through
 * onDateEntered to presenter.datePicked with its request id. Both navigation methods start a new
 * activity hosting another fragment and then finish this one.
 */
package cz.elleza.screens.valuation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import cz.elleza.R
import cz.elleza.model.entity.VehicleSelectionOption
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.dialog.IFieldDialogListener
import cz.elleza.screens.base.dialog.StringFieldDialog
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.utils.formatDate
import cz.elleza.utils.setVisible
import java.util.Date
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.sdk21.coroutines.onCheckedChange
import org.jetbrains.anko.sdk21.coroutines.onClick

@RequiresPresenter(ValuationDetailsSelectionPresenter::class)
class ValuationDetailsSelectionFragment : BaseNucleusFragment<ValuationDetailsSelectionPresenter>(), IValuationDetailsSelectionView, IFieldDialogListener {

    /**
     * Assigned in onCreateView, so any view method the presenter calls before then throws.
     */
    lateinit var layout: ValuationDetailsSelectionLayout

    override fun showVariantError(@StringRes variantErrorRes: Int?) {
        val visible = (variantErrorRes != null)
        if (visible) {
            // The !! cannot fail because visible is true only for a non-null resource.
            layout.variantsError.setText(variantErrorRes!!)
        }
        layout.variantsError.setVisible(visible)
    }

    override fun showSelectionOptions(options: List<VehicleSelectionOption>?, selectedId: String?) {
        // Old radio buttons are cleared first, so none from an earlier call remain even when the
        // group is then hidden.
        layout.variantsGroup.removeAllViews()

        // pokud je vráceno více než jedna varianta nebo není žádná vybraná, nabídne se uživateli výběr
        val visible = (options != null && (options.size > 1 || selectedId.isNullOrEmpty()))
        layout.modelVariantLayout.setVisible(visible)

        if (!visible || options == null) {
            // jinak se nic k výběru neukazuje
            return
        }

        options.forEach { option ->
            val text = option.optionText ?: getString(R.string.not_recognized)
            // A null selectedId leaves every button unchecked.
            val checked = (selectedId != null && (selectedId == option.ivaId))
            // The check listener in onViewCreated reads the checked button's tag as a String to
            // recover this ivaId.
            layout.addVariant(text, option.ivaId, checked)
        }
    }

    override fun showDateError(@StringRes dateErrorRes: Int?) {
        // A null resource clears the error.
        val errorMsg = (dateErrorRes?.let { getString(it) })
        layout.registrationDate.error = errorMsg
    }

    override fun setDateVisibility(visible: Boolean, currentDate: Date?) {
        val dateString = currentDate.formatDate()
        layout.registrationDate.editText!!.setText(dateString)
        // Any earlier date error is reset whenever visibility is set.
        layout.registrationDate.error = null
        layout.registrationDate.setVisible(visible)
    }

    override fun submitValuationDetails(vin: String?, km: Int?, date: Date?, ivaId: String?) {
        val args = bundleOf(
            "vin" to vin,
            "tacho_km" to km,
            "date" to date,
            "iva_id" to ivaId
        )
        // context!! throws if the fragment is detached; finishing afterwards removes this screen
        // from the back stack.
        BaseFragmentActivity.startWithArgs(context!!, OtherCarValuationFragment::class.java.name, args)
        activity?.finish()
    }

    override fun showCarDetails(carId: Int) {
        val args = bundleOf(
            "car_id" to carId
        )
        BaseFragmentActivity.startWithArgs(context!!, MyCarValuationFragment::class.java.name, args)
        activity?.finish()
    }

    override fun showCarName(carName: String?) {
        layout.carName.text = carName ?: getString(R.string.valuation_other_car_title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Throws if the fragment is added without a container view.
        layout = ValuationDetailsSelectionLayout(container!!)
        return layout.createView()
    }

    override fun onInitActionBar(appBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(appBar, toolbar)
        appBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layout.variantsGroup.onCheckedChange { group, checkedId ->
            val selectedVariant = group?.findViewById<RadioButton>(checkedId)
            // Buttons without a String tag, or a missing group, yield null and the presenter is
            // not called.
            val ivaId = selectedVariant?.tag as String?
            if (ivaId != null) {
                presenter.ivaIdSelected(ivaId)
            }
        }

        layout.registrationDate.onClick {
            presenter.pickDateClicked()
        }

        // Both the field and its edit text open the picker, so a tap on either one reaches the
        // presenter.
        layout.registrationDate.editText?.onClick {
            presenter.pickDateClicked()
        }

        layout.continueButton.onClick {
            presenter.continueClicked()
        }
    }

    override fun getTitle(): String = getString(R.string.valuation_details_title)

    /**
     * The requestId tells the presenter which picker produced the date, which may be null.
     */
    override fun onDateEntered(requestId: Int, date: Date?) {
        presenter.datePicked(requestId, date)
    }

    override fun showDatePicker(requestId: Int, @StringRes titleRes: Int, currentValue: Date?) {
        val title = getString(titleRes)
        val fragment = StringFieldDialog.newDateDialog(requestId, title, currentValue)
        // Shown through the child fragment manager and tagged with the dialog's simple class name.
        fragment.show(childFragmentManager, StringFieldDialog::class.java.simpleName)
    }
}
