/*
 * Hosts the insurance request screen as a Nucleus fragment bound to InsuranceRequestPresenter. It
 * builds an InsuranceRequestLayout, whose list shows the adapter of the presenter's controller,
 * and shows the car, confirm and info dialogs on request. Dialog callbacks flow back from there: a
 * picked car goes to the presenter, while a negative confirm answer or dismissing the info dialog
 * closes the screen. Closing sets a flag before triggering back navigation, so onBackPressed skips
 * the presenter's close check.
 */
package cz.elleza.screens.insurancerequest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import cz.elleza.R
import cz.elleza.screens.alerts.CarDialog
import cz.elleza.screens.alerts.CarPickEntity
import cz.elleza.screens.base.dialog.ConfirmDialog
import cz.elleza.screens.base.dialog.InfoBlurDialog
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.techdetail.TechDetailFragment
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(InsuranceRequestPresenter::class)
class InsuranceRequestFragment : BaseNucleusFragment<InsuranceRequestPresenter>(),
        IInsuranceRequestView,
        CarDialog.CarDialogListener,
        ConfirmDialog.IConfirmDialogView,
        InfoBlurDialog.InfoBlurDialogListener {

    lateinit var layout: InsuranceRequestLayout
    /**
     * Set only by closeScreen; once true, back presses no longer consult
     * presenter.confirmViewClose.
     */
    private var closing: Boolean = false

    override fun getTitle(): String = getString(R.string.insurance_request_title)

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)

        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The container is asserted non-null, so creating the view with a null parent throws here.
        layout = InsuranceRequestLayout(container!!)

        return layout.createView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView, so layout is already initialized when its list is read.
        layout.insuranceRequestList.adapter = presenter.controller.adapter
    }

    override fun showCarDialog() {
        CarDialog.newInstance(null, this, false)
                .show(requireFragmentManager(), CarDialog.tag)
    }

    override fun onCarSelected(selectedCar: CarPickEntity) {
        presenter.onCarSelected(selectedCar)
    }

    override fun showConfirmDialog() {
        ConfirmDialog.createWithResId(R.string.insurance_request_confirm_title, this, R.string.insurance_request_confirm_message, R.string.insurance_request_confirm_positive).show(requireFragmentManager(), ConfirmDialog::class.java.name)
    }

    override fun onConfirmResult(result: Boolean, requestCode: Int) {
        // A false result closes the screen; a true result leaves it open.
        if (result.not()) {
            closeScreen()
        }
    }

    override fun showRequestInfoDialog() {
        // Hides the keyboard before the blurred info dialog appears.
        this.hideIme()

        val title = getString(R.string.insurance_request_info_title)
        val message = getString(R.string.insurance_request_info_message)
        InfoBlurDialog.createWithMessage(message, this, title = title)
                .show(requireFragmentManager(), TechDetailFragment.TAG)
    }

    override fun onInfoDialogDismissed(requestCode: Int) {

        closeScreen()
    }

    fun closeScreen() {

        closing = true

        // Must follow the flag assignment, so any back handling that reaches onBackPressed already
        // sees closing as true.
        activity?.onBackPressed()
    }

    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press. That happens only when the screen is not closing
        // and confirmViewClose returns false. Because of short-circuiting, confirmViewClose is
        // never called while closing; otherwise the base class decides.
        return if (closing.not() && presenter.confirmViewClose().not()) {
            true
        } else {
            super.onBackPressed()
        }
    }
}
