/*
 * Shows the Essox services screen, using EssoxServicesLayout for its views and
 * EssoxServicesPresenter, attached through the annotation, for its logic. The view interface's
 * click streams come from the layout's buttons: retryClicks from the insurance button and
 * navigationClicks from the cash button. openServices starts the insurance request screen inside
 * BaseFragmentActivity, and closeScreen opens the loan web page in a browser.
 */
package cz.elleza.screens.essoxservices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.jakewharton.rxbinding3.view.clicks
import cz.elleza.R
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.insurancerequest.InsuranceRequestFragment
import io.reactivex.Observable
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.support.v4.browse

@RequiresPresenter(EssoxServicesPresenter::class)
class EssoxServicesFragment :
    BaseNucleusFragment<EssoxServicesPresenter>(),
    IEssoxServicesView {

    /**
     * Set in onCreateView, so retryClicks and navigationClicks throw if called before it runs.
     */
    lateinit var layout: EssoxServicesLayout

    override fun getTitle(): String = getString(R.string.essox_services_title)

    override fun retryClicks(): Observable<Unit> {
        return layout.btnInsurance.clicks()
    }

    override fun navigationClicks(): Observable<Unit> {
        return layout.btnCash.clicks()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        layout = EssoxServicesLayout(requireContext())
        return layout.createView()
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(presenter.showBackArrow)
    }

    override fun openServices() {
        // context!! throws if the fragment is not attached.
        BaseFragmentActivity.start(context!!, InsuranceRequestFragment::class.java.name)
    }

    override fun closeScreen() {
        browse("https://pujcka.essox.cz/online/PDHGV")
    }
}
