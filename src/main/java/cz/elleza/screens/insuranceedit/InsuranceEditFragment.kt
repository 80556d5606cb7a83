/*
 * Implements the insurance edit view as a Nucleus fragment whose InsuranceEditPresenter is
 * attached through the annotation. The presenter drives it through the IInsuranceEditView
 * commands. User input flows back two ways: click observables built on InsuranceEditLayout's
 * views, and callbacks from dialogs and launched picker screens, which go to the presenter with
 * the request id they were opened with. The layout object is created once in onCreate and then
 * supplies both the view tree and every click source.
 */
package cz.elleza.screens.insuranceedit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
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
import cz.elleza.R
import cz.elleza.model.entity.CarInsurance
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.dialog.ConfirmDialog
import cz.elleza.screens.base.dialog.IFieldDialogListener
import cz.elleza.screens.base.dialog.InfoDialog
import cz.elleza.screens.base.dialog.StringFieldDialog
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.insuranceedit.extents.ExtentsFragment
import cz.elleza.screens.insuranceedit.extents.ExtentsPresenter
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.formatCrowns
import cz.elleza.utils.formatDate
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.isNullOrEmpty
import cz.elleza.views.listpick.ListPickStringArrayFragment
import cz.elleza.views.listpick.ListPickStringArrayPresenter
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.textColor
import java.util.Date

@RequiresPresenter(InsuranceEditPresenter::class)
class InsuranceEditFragment : BaseNucleusFragment<InsuranceEditPresenter>(), IInsuranceEditView, IFieldDialogListener, ConfirmDialog.IConfirmDialogView {

    companion object {
        /**
         * Fully qualified class name, usable as this fragment's tag.
         */
        val fragmentTag = InsuranceEditFragment::class.java.name

    }

    /**
     * Built in onCreate; every click method and showCarInsurance reads it, so using them before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var layout: InsuranceEditLayout
    /**
     * A BehaviorSubject replays its latest value to new subscribers, so a submit tap made before
     * the presenter subscribes is still delivered, and a later re-subscription receives that last
     * Unit again.
     */
    private val mHomeClicksSubject = BehaviorSubject.create<Unit>()

    /**
     * The result is set before finish so the launching screen receives RESULT_OK.
     */
    override fun setResultAndFinish() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    /**
     * No result is set here, so the caller sees Android's default RESULT_CANCELED.
     */
    fun finishActivity() {
        activity?.finish()
    }

    override fun showDatePicker(requestId: Int, titleResId: Int, actualValue: Date?) {
        // Both field dialogs go into the child fragment manager under the same tag and carry
        // requestId, which comes back through the IFieldDialogListener callbacks below.
        StringFieldDialog.newDateDialog(requestId, getString(titleResId), actualValue)
                .show(childFragmentManager, StringFieldDialog::class.java.simpleName)
    }

    override fun showNumberPicker(requestId: Int, titleResId: Int, actualValue: Int?) {
        StringFieldDialog.newIntDialog(requestId, getString(titleResId), actualValue)
                .show(childFragmentManager, StringFieldDialog::class.java.simpleName)
    }

    override fun showConfirmDialog() {
        // This is shown in the parent's fragment manager, not the child one, with this fragment as
        // listener, so the answer arrives in onConfirmResult.
        ConfirmDialog.createWithResId(R.string.frag_insur_ask_if_save, this, R.string.frag_insur_save, R.string.no)
                .show(requireFragmentManager(), ConfirmDialog::class.java.name)
    }

    override fun showChangeInfoAlert(msg: String) {
        // When the dialog invokes this listener, the screen closes with RESULT_OK.
        InfoDialog.createWithTitleAndListener(msg, {
            setResultAndFinish()
        }).show(childFragmentManager, InfoDialog.tag)
    }

    override fun showComplicityPicker(requestId: Int) {
        // Four fixed string resource ids are passed as the options, whereas the limits and
        // frequency pickers below pass a single resource id for their options.
        val list = listOf(R.string.frag_insur_compl_1, R.string.frag_insur_compl_2, R.string.frag_insur_compl_3, R.string.frag_insur_compl_4)
        val bundle = ListPickStringArrayPresenter.createArgumentsWithValues(getString(R.string.frag_insur_complicity), list)
        // context!! throws if the fragment is detached. onActivityResult reads the picked item
        // back by requestId.
        BaseFragmentActivity.startForResultWithArgs(context!!, ListPickStringArrayFragment::class.java.name, BaseFragmentActivity::class.java, requestId, bundle)
    }

    override fun showLimitsPicker(requestId: Int) {
        val bundle = ListPickStringArrayPresenter.createArguments(getString(R.string.frag_insur_col_limits), R.string.carolina_limits)
        BaseFragmentActivity.startForResultWithArgs(context!!, ListPickStringArrayFragment::class.java.name, BaseFragmentActivity::class.java, requestId, bundle)
    }

    override fun showFrequencyPicker(requestId: Int) {
        val bundle = ListPickStringArrayPresenter.createArguments(getString(R.string.frag_insur_frequency), R.string.carolina_frequency)
        BaseFragmentActivity.startForResultWithArgs(context!!, ListPickStringArrayFragment::class.java.name, BaseFragmentActivity::class.java, requestId, bundle)
    }

    override fun openExtents(requestId: Int, carExtents: List<String>) {
        // The currently chosen extents are handed over under SELECTED_KEY so the extents screen
        // can start from them.
        val bundle = bundleOf(ExtentsPresenter.SELECTED_KEY to carExtents)
        BaseFragmentActivity.startForResultWithArgs(context!!, ExtentsFragment::class.java.name, BaseFragmentActivity::class.java, requestId, bundle)
    }

    override fun openInsurances(requestId: Int) {
        BaseFragmentActivity.startForResult(context!!, InsurancesFragment::class.java.name, BaseFragmentActivity::class.java, requestId)
    }


    /**
     * For every field, the placeholder state is applied first and the value is written only when
     * present. For example, a null insPrice makes the price view show the fill_in text at half
     * alpha and leaves its value untouched. Company, frequency, limits, complicity and extent
     * fields use the select placeholder; dates and prices use fill_in.
     */
    override fun showCarInsurance(carInsurance: CarInsurance) {
        setSelectedFieldState(layout.txtInsCompany.valueView, carInsurance.insCompany != null)
        if (carInsurance.insCompany != null)
            layout.txtInsCompany.value = carInsurance.insCompany!!.name

        setFilledFieldState(layout.txtInsDate.valueView, carInsurance.insDate != null)
        if (carInsurance.insDate != null)
            layout.txtInsDate.value = carInsurance.insDate!!.formatDate()

        setFilledFieldState(layout.txtInsPrice.valueView, carInsurance.insPrice != null)
        if (carInsurance.insPrice != null)
            layout.txtInsPrice.value = carInsurance.insPrice!!.formatCrowns()

        setSelectedFieldState(layout.txtInsFreq.valueView, !carInsurance.insFrequency.isNullOrEmpty())
        if (!carInsurance.insFrequency.isNullOrEmpty())
            layout.txtInsFreq.value = carInsurance.insFrequency

        setSelectedFieldState(layout.txtInsLimits.valueView, !carInsurance.insLimits.isNullOrEmpty())
        if (!carInsurance.insLimits.isNullOrEmpty())
            layout.txtInsLimits.value = carInsurance.insLimits

        setSelectedFieldState(layout.txtColCompany.valueView, carInsurance.colCompany != null)
        if (carInsurance.colCompany != null)
            layout.txtColCompany.value = carInsurance.colCompany!!.name

        setFilledFieldState(layout.txtColDate.valueView, carInsurance.colDate != null)
        if (carInsurance.colDate != null)
            layout.txtColDate.value = carInsurance.colDate!!.formatDate()

        setFilledFieldState(layout.txtColPrice.valueView, carInsurance.colPrice != null)
        if (carInsurance.colPrice != null)
            layout.txtColPrice.value = carInsurance.colPrice!!.formatCrowns()

        setSelectedFieldState(layout.txtColFreq.valueView, !carInsurance.colFrequency.isNullOrEmpty())
        if (!carInsurance.colFrequency.isNullOrEmpty())
            layout.txtColFreq.value = carInsurance.colFrequency

        setSelectedFieldState(layout.txtColCompl.valueView, !carInsurance.colComplicity.isNullOrEmpty())
        if (!carInsurance.colComplicity.isNullOrEmpty())
            layout.txtColCompl.value = carInsurance.colComplicity

        setSelectedFieldState(layout.txtColExtent.valueView, !carInsurance.colExtents.isNullOrEmpty())

        if (!carInsurance.colExtents.isNullOrEmpty())
            // Extents are shown one per line, e.g. ["A", "B"] becomes "A\nB".
            layout.txtColExtent.value = carInsurance.colExtents?.joinToString("\n")
    }


    override fun getTitle(): String =
        getString(R.string.frag_insur_title)

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout object outlives view recreation; onCreateView builds a fresh view tree from
        // it each time.
        layout = InsuranceEditLayout(context!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view returned by super is discarded in favour of the layout's own tree.
        return layout.buildLayout()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_insurance_edit, menu)
    }

    /**
     * These three callbacks pass the dialog's requestId and value to the presenter unchanged; a
     * null value is forwarded as is.
     */
    override fun onDateEntered(requestId: Int, date: Date?) {
        presenter.onDatePicked(requestId, date)
    }

    override fun onTextEntered(requestId: Int, text: String?) {
        presenter.onTextEntered(requestId, text)
    }

    override fun onIntegerEntered(requestId: Int, number: Int?) {
        presenter.onNumberEntered(requestId, number)
    }

    override fun onConfirmResult(result: Boolean, requestCode: Int) {
        // Declining closes the screen without saving and without a result.
        if (result) presenter.saveData() else finishActivity()
    }

    override fun onBackPressed(): Boolean {
        // When confirmViewClose returns false, back is consumed and the screen stays open;
        // otherwise normal back handling runs.
        return if (presenter.confirmViewClose()) super.onBackPressed() else true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed pickers are ignored entirely.
        if (resultCode == Activity.RESULT_OK)
            when (requestCode) {
                // result of the extents screen
                20 -> {
                    // A missing list, e.g. when data is null, is passed on as null.
                    val list = data?.getStringArrayListExtra(ExtentsFragment.RESULT_KEY)
                    presenter.onExtentsSelected(list)
                }
                else -> {
                    // Any other request code is treated as a list pick, and a missing pick_item
                    // extra drops the result silently.
                    val picked = data?.getStringExtra("pick_item")
                    if (picked != null) {
                        presenter.onItemSelected(requestCode, picked)
                    }
                }
            }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_submit -> {
                // The submit menu action feeds homeClicks, not the toolbar up arrow.
                mHomeClicksSubject.onNext(Unit)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun homeClicks(): Observable<Unit> {
        return mHomeClicksSubject
    }

    /**
     * Each call returns a new RxBinding observable, and subscribing installs that view's click
     * listener.
     */
    override fun insCompanyClicks(): Observable<Unit> = layout.txtInsCompany.clicks()
    override fun insDateClicks(): Observable<Unit> = layout.txtInsDate.clicks()
    override fun insLimitsClicks(): Observable<Unit> = layout.txtInsLimits.clicks()
    override fun insPriceClicks(): Observable<Unit> = layout.txtInsPrice.clicks()
    override fun insFrequencyClicks(): Observable<Unit> = layout.txtInsFreq.clicks()
    /**
     * extraClicks and confirmClicks fire on the two delete views of the layout.
     */
    override fun extraClicks(): Observable<Unit> = layout.viewInsDelete.clicks()
    override fun colCompanyClicks(): Observable<Unit> = layout.txtColCompany.clicks()
    override fun colDateClicks(): Observable<Unit> = layout.txtColDate.clicks()
    override fun colPriceClicks(): Observable<Unit> = layout.txtColPrice.clicks()
    override fun colFrequencyClicks(): Observable<Unit> = layout.txtColFreq.clicks()
    override fun complicityClicks(): Observable<Unit> = layout.txtColCompl.clicks()
    override fun extentsClicks(): Observable<Unit> = layout.txtColExtent.clicks()
    override fun confirmClicks(): Observable<Unit> = layout.viewColDelete.clicks()

    // Input fields show a placeholder in a faded color until they have a value
    private fun setFilledFieldState(textView: TextView, filled: Boolean) {
        // When filled, only the color is reset; showCarInsurance writes the actual value
        // afterwards.
        if (filled) {
            textView.textColor = textView.getColorFromRes(R.color.text_primary)
        } else {
            // The placeholder text overwrites whatever the view showed before, e.g. a value that
            // has since been cleared.
            textView.setText(getString(R.string.fill_in))
            textView.textColor = textView.colorWithAlpha(R.color.text_primary, 50)
        }
    }

    // Pick fields show a placeholder in a faded color until something is selected
    private fun setSelectedFieldState(textView: TextView, selected: Boolean) {
        if (selected) {
            textView.textColor = textView.getColorFromRes(R.color.text_primary)
        } else {
            // An alpha of 50 fades the primary text color the same way as for unfilled input
            // fields.
            textView.setText(getString(R.string.select))
            textView.textColor = textView.colorWithAlpha(R.color.text_primary, 50)
        }
    }

}
