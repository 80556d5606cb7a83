/*
 * Shows a dialog listing cars to pick from, built with Anko around a ListLayout and backed by a
 * CarPickAdapter. The CarlistPresenter fills the list through showCars, and tapping a row passes
 * that CarPickEntity to the presenter's onItemClick. selectCar hands a chosen car to the target
 * fragment when that fragment implements CarDialogListener, then closes the dialog. Build
 * instances with newInstance so that the arguments and the target fragment are set.
 */
package cz.elleza.screens.alerts

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import cz.elleza.R
import cz.elleza.screens.base.dialog.BlurNucleusDialog
import cz.elleza.screens.layout.ListLayout
import cz.elleza.utils.ItemClickSupport
import cz.elleza.utils.getAnkoContext
import cz.elleza.utils.getDisplayHeight
import cz.elleza.utils.isNullOrEmpty
import cz.elleza.utils.setOnItemClickListener
import cz.elleza.utils.setVisible

import nucleus5.factory.RequiresPresenter

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.verticalLayout

@RequiresPresenter(CarlistPresenter::class)
class CarDialog: BlurNucleusDialog<CarlistPresenter>(), ICarListView {

    companion object {
        val tag: String = CarDialog::class.java.name
        /**
         * Each argument goes into the bundle only when it is not null, so a missing key means no
         * car is preselected or the flag is not set. The target fragment stored here is the one
         * selectCar reads back later.
         */
        fun newInstance(selectedCarId: Int?, targetFragment: Fragment, showCommon:Boolean?): CarDialog {
            val args = bundleOf()
            if (selectedCarId != null) args.putInt("car_id", selectedCarId)
            if (showCommon != null) args.putBoolean("dont_show_common", showCommon)

            val dialog = CarDialog()
            dialog.arguments = args
            dialog.setTargetFragment(targetFragment, 0)
            return dialog
        }
    }

    /**
     * These fields are set in createDialogView, and reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var list: RecyclerView
    lateinit var empty: TextView
    lateinit var adapter: CarPickAdapter

    override fun createDialogView(): View {
        adapter = CarPickAdapter(context!!)

        val component = ListLayout()
        val context = context!!
        var view: View

        view = context.verticalLayout {
            backgroundResource = R.drawable.dialog_background
            padding = dip(20)
            id = R.id.car_dialog_layout
            addView(component.createView(this.getAnkoContext()))

            // These are read from the ListLayout only after createView has built its views.
            list = component.list
            empty = component.empty
            list.adapter = adapter

            // The height is fixed at half the display height, so a display 1920 px tall gives 960
            // px.
            layoutParams = LinearLayout.LayoutParams(matchParent, (getDisplayHeight(context) * 0.5f).toInt())
        }

        list.setOnItemClickListener(object : ItemClickSupport.OnItemClickListener {
            override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
                // The position indexes adapter.entities directly, and the cast throws if that
                // entry is not a CarPickEntity.
                val entity = adapter.entities[position] as CarPickEntity
                presenter.onItemClick(entity)
            }
        })
        return view
    }

    /**
     * These view callbacks are empty, so progress, snack and info requests have no visible effect
     * in this dialog.
     */
    override fun showUserLocked() {
    }

    override fun showProgress(textRes: Int) {

    }

    override fun showSnack(resId: Int) {

    }

    override fun showInfoDialog(resId: Int) {
    }

    override fun showInfoDialog(message: String) {
    }

    override fun hideProgress() {

    }

    override fun showCars(cars: List<CarPickEntity>) {
        adapter.entities = cars
        empty.setVisible(cars.isNullOrEmpty())
    }

    override fun selectCar(selectedCar: CarPickEntity) {
        val targetFragment = targetFragment
        // Without a target fragment that implements CarDialogListener, the selection is dropped
        // and the dialog stays open.
        if (targetFragment != null && targetFragment is CarDialogListener) {
            targetFragment.onCarSelected(selectedCar)
            dismiss()
        }
    }

    interface CarDialogListener {
        fun onCarSelected(selectedCar: CarPickEntity)
    }
}
