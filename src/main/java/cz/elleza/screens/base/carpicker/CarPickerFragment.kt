/*
 * Shows a list of cars to choose from and returns the choice to the fragment that opened it.
 * setCars receives the list from CarPickerPresenter and feeds it to CarPickerController. A tap
 * goes to presenter.onCarSelected, and setCar sends the chosen car back as a result, even when it
 * is null, then leaves the screen.
 */
package cz.elleza.screens.base.carpicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import com.airbnb.epoxy.EpoxyRecyclerView
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import cz.elleza.R
import cz.elleza.model.db.entities.DbCarListView
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.costs.edit.ICarPickerView

import nucleus5.factory.RequiresPresenter

import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent

@RequiresPresenter(CarPickerPresenter::class)
class CarPickerFragment : BaseNucleusFragment<CarPickerPresenter>(), ICarPickerView {

    override fun getTitle(): String
        = getString(R.string.car_picker_title)

    /**
     * The lambda reads presenter only when a row is tapped, so creating the controller together
     * with the fragment does not need the presenter to exist yet.
     */
    private val controller = CarPickerController {
        presenter.onCarSelected(it)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The list is the whole view and is built in code, with no layout file; the dividers are
        // 1dp lines inset by 16dp.
        val rvCars = EpoxyRecyclerView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            setController(controller)
            addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(this@CarPickerFragment.context)
                            .colorResId(R.color.divider)
                            .size(requireContext().dip(1))
                            .margin(requireContext().dip(16))
                            .build()
            )
        }

        return rvCars
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)

        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun setCars(cars: List<DbCarListView?>) {
        controller.setData(cars)
    }

    /**
     * Delivers the result by calling onActivityResult on the target fragment directly, with
     * RESULT_OK and the car under "car". With no target fragment nothing is delivered, but the
     * screen still closes.
     */
    override fun setCar(car: DbCarListView?) {
        val resultIntent = Intent()
        resultIntent.putExtra("car", car)
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, resultIntent)

        fragmentActivity.onBackPressed()
    }

    companion object
}
