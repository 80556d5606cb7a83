/*
 * Shows the user's garage: a list of cars, an empty state and an add-car button, driven by
 * GaragePresenter through the IGarageView methods. GarageLayout builds the views in onCreateView,
 * and onViewCreated then wires list and button clicks to the presenter, so the layout must exist
 * before those listeners are attached. The presenter answers by pushing cars, a limit dialog, or
 * navigation to the add-car or car-detail screens.
 */
package cz.elleza.screens.garage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cz.elleza.R
import cz.elleza.model.db.entities.DbCarListView
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.dialog.InfoBlurDialog
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.cardetail.CardetailFragment
import cz.elleza.screens.newcar.NewCarVinFragment
import cz.elleza.utils.ItemClickSupport
import cz.elleza.utils.isNullOrEmpty
import cz.elleza.utils.setOnItemClickListener
import cz.elleza.utils.setVisible
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.sdk21.coroutines.onClick

@RequiresPresenter(GaragePresenter::class)
class GarageFragment : BaseNucleusFragment<GaragePresenter>(), IGarageView {

    lateinit var layout: GarageLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Needs a non-null container, which GarageLayout takes as its parent; a null container
        // throws here.
        layout = GarageLayout(container!!)
        return layout.createView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layout.list.setOnItemClickListener(object : ItemClickSupport.OnItemClickListener {
            override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
                // Adapter rows are expected to be DbCarListView, and any other item type fails
                // this cast.
                presenter.onCarClick(layout.adapter.items[position] as DbCarListView)
            }
        })

        layout.btnAddCar.onClick {
            presenter.onAddCarClicked()
        }
    }

    override fun getTitle(): String = getString(R.string.profile_garage)

    override fun showCars(cars: List<DbCarListView>) {
        // Either way the adapter gets a new list, and the empty view is visible exactly when no
        // cars arrived.
        if (!cars.isNullOrEmpty()) {
            layout.adapter.items = cars
        } else {
            layout.adapter.items = listOf()
        }
        layout.empty.setVisible(cars.isNullOrEmpty())
    }

    override fun showCarLimitReached() {
        val infoBlurDialog = InfoBlurDialog.createWithMessage(
                getString(R.string.garage_limit_message),
                this,
                title = getString(R.string.garage_limit_title),
                buttonText = getString(R.string.dialog_confirm)
        )
        infoBlurDialog.show(requireFragmentManager(), InfoBlurDialog.tag)
    }

    override fun openAddCarScreen() {
        BaseFragmentActivity.start(context!!, NewCarVinFragment::class.java.name)
    }

    override fun openCarDetail(carId: Int) {
        val bundle = bundleOf("car_id" to carId)
        // Opens CardetailFragment inside a BaseFragmentActivity, passing the car id under the
        // car_id key.
        BaseFragmentActivity.startWithArgs(context!!, CardetailFragment::class.java.name, bundle)
    }
}
