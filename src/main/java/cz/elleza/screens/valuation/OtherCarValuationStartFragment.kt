/*
 * Hosts the valuation start screen as a single RecyclerView whose adapter comes from the
 * presenter's controller. It carries out the presenter's view requests by scrolling that list,
 * showing dialogs, sending email or launching the valuation screen. The revaluation dialog's
 * outcome returns through onActivityResult under request code 9 and goes back to the presenter.
 */
package cz.elleza.screens.valuation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import cz.elleza.R
import cz.elleza.screens.alerts.CarDialog
import cz.elleza.screens.alerts.CarPickEntity
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.dialog.InfoBlurDialog
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.homeservice.RevaluationDialog
import cz.elleza.utils.sendEmail
import kotlin.math.max
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.bundleOf

/**
 * The annotation names the presenter class for the nucleus base fragment; onCreateView reads
 * presenter.controller, so that presenter must exist before the view is built.
 */
@RequiresPresenter(OtherCarValuationStartPresenter::class)
class OtherCarValuationStartFragment :
    BaseNucleusFragment<OtherCarValuationStartPresenter>(),
    IOtherCarValuationStartView,
    CarDialog.CarDialogListener
{
    // Set in onCreateView; reading it before then throws UninitializedPropertyAccessException,
    // which matters for deleteHistoryEntry and openVinInput.
    lateinit var layout: OtherCarValuationStartListLayout

    override fun getTitle() = getString(R.string.title_car_valuation)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // container!! throws if the fragment is inflated without a parent; the adapter belongs to
        // the presenter's controller, so the list contents are driven from the presenter, not from
        // this fragment.
        layout = OtherCarValuationStartListLayout(container!!, presenter.controller.adapter)
        return layout.createView()
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)

        // The action bar is hidden and its home and up affordances are turned off, so the screen
        // shows no toolbar navigation.
        actionBar?.hide()
        actionBar?.setDisplayHomeAsUpEnabled(false)
        actionBar?.setDisplayShowHomeEnabled(false)
    }

    override fun deleteHistoryEntry(historyPositionInAdapter: Int) {
        // A negative position such as -1 skips scrolling; 0 and above scroll the list to that
        // adapter row.
        if (historyPositionInAdapter > -1) {
            layout.list.scrollToPosition(historyPositionInAdapter)
        }
    }

    override fun showEmptyHistory() {
        // 9 is the request code answered in onActivityResult
        RevaluationDialog.newInstance(this, 9)
            .show(requireFragmentManager(), RevaluationDialog::class.java.name)
    }

    override fun onCarSelected(selectedCar: CarPickEntity) {
        presenter.onCarSelected(selectedCar)
    }

    override fun sendSupportEmail(email: String, subject: String, message: String) {
        sendEmail(email, subject, message)
    }

    override fun openValuationFromHistory(vin: String?, tachoKm: Int?, historyId: Long?) {
        // Each argument may be null and goes into the bundle as is, under the keys vin, tacho_km
        // and history_id; context!! throws if the fragment is detached.
        BaseFragmentActivity.startWithArgs(
            context!!,
            OtherCarValuationFragment::class.java.name,
            bundleOf(
                "vin" to vin,
                "tacho_km" to tachoKm,
                "history_id" to historyId
            )
        )
    }

    override fun openVinInput() {
        // Only scrolls the list back to row 0; nothing is focused here.
        layout.list.scrollToPosition(0)
    }

    override fun showPurchaseScreen() {
        // The dialog gets this fragment as its listener, so a picked car comes back through
        // onCarSelected and on to the presenter.
        CarDialog.newInstance(null, this, false)
            .show(requireFragmentManager(), CarDialog::class.java.name)
    }

    override fun showFreeValuationsRemaining(freeValuationsRemaining: Int) {
        // Negative counts are clamped to 0 before formatting, so -3 shows as 0 and 2 stays 2; the
        // count line is wrapped in bold tags, parsed by HtmlCompat and appended after a blank
        // line.
        val string = SpannableStringBuilder()
            .append(getString(R.string.valuation_upgrade_remaining))
            .append("\n\n")
            .append(
                HtmlCompat.fromHtml(
                    "<b>" + getString(
                        R.string.valuation_upgrade_remaining_free_count,
                        max(0, freeValuationsRemaining)
                    ) + "</b>", HtmlCompat.FROM_HTML_MODE_LEGACY, null, null
                )
            )
        // An immutable copy of the builder's text and spans is what the dialog receives.
        val display: CharSequence = SpannedString(string)

        // The dialog is posted 250 ms later on the fragment's view; if the view is already null,
        // nothing is scheduled at all.
        view?.postDelayed({
            // the user may have left the tab meanwhile
            if (!isAdded) return@postDelayed
            InfoBlurDialog
                .createWithMessage(
                    display,
                    this,
                    title = getString(R.string.title_car_valuation),
                    buttonText = getString(R.string.car_valuation_in_garage_upgrade)
                )
                .show(requireFragmentManager(), InfoBlurDialog::class.java.name)
        }, 250L)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            9 -> {
                // The presenter gets true only when the result is RESULT_CANCELED; any other
                // result code passes false, and other request codes are ignored.
                presenter.handleValuateAgain(resultCode == Activity.RESULT_CANCELED)
            }
        }
    }

    companion object
}
