/*
 * Fragment for the car alerts screen: it builds CarAlertsLayout once in onCreate and creates its
 * view in onCreateView with an adapter that calls back into the presenter. It gives the presenter
 * click streams for the add and base-alerts buttons. It routes row taps through
 * presenter.onAlertClick, and it opens EditAlertFragment in a BaseFragmentActivity when the
 * presenter asks for the editor.
 */
package cz.elleza.screens.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import cz.elleza.R
import cz.elleza.model.api.errorresponse.EditAlertError
import cz.elleza.model.entity.Alert
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.utils.ItemClickSupport
import cz.elleza.utils.isNullOrEmpty
import cz.elleza.utils.setOnItemClickListener
import cz.elleza.utils.setVisible
import io.reactivex.Observable
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(CarAlertsPresenter::class)
class CarAlertsFragment : BaseNucleusFragment<CarAlertsPresenter>(), ICarAlertsView {

    companion object {

        val TAG: String = CarAlertsFragment::class.java.name
    }

    /**
     * Assigned in onCreate, before onCreateView and the click-stream methods read it.
     */
    lateinit var layout: CarAlertsLayout

    override fun onAddClicks() = layout.btnNewAlert.clicks()

    override fun showCarAlerts(carAlerts: List<Alert>) {
        layout.adapter.alerts = carAlerts
        // A null or empty list shows both the empty view and btnBaseAlerts, and any non-empty list
        // hides both.
        layout.empty.setVisible(carAlerts.isNullOrEmpty())
        layout.btnBaseAlerts.setVisible(carAlerts.isNullOrEmpty())
    }

    override fun getTitle() = getString(R.string.car_alerts_title)

    override fun showAlertEditor(selectedCar: CarPickEntity?, selectedAlertId: Int?, previousError: EditAlertError?) {
        val args = EditAlertPresenter.createAlertArguments(selectedCar, selectedAlertId, previousError)
        // This needs the fragment to be attached; with a null context it throws.
        BaseFragmentActivity.startWithArgs(context!!, EditAlertFragment::class.java.name, args)
    }

    override fun onSelectClicks() = layout.btnBaseAlerts.clicks()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layout = CarAlertsLayout(context!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The presenter is passed as the adapter's AlertBindable, so each row binds and unbinds
        // through it.
        val view = layout.createView(CarAlertsAdapter(context!!, presenter))

        layout.list.setOnItemClickListener(object : ItemClickSupport.OnItemClickListener {
            override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
                // The position indexes the adapter's current list, the same list the rows were
                // bound from, so a tap resolves to the alert shown in that row.
                val alert = layout.adapter.alerts[position]

                presenter.onAlertClick(alert)
            }
        })

        return view
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
