/*
 * Shows a screen for picking a date filter for car costs: four selectable items, plus from/to date
 * rows that are visible only for a custom filter. Clicks go to the presenter, which decides the
 * new state and calls back showFilter, one of the date pickers or returnFilter. Dates picked in
 * the dialog come back through onDateEntered, keyed by request id, and are passed on to the
 * presenter. The filter that is returned goes to the target fragment as an activity result under
 * the "filter" extra, and then the screen closes itself.
 */
package cz.elleza.screens.costs.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import cz.alrenex.extensions.android.colorOf
import cz.alrenex.extensions.android.colorWithOpacity
import cz.alrenex.extensions.android.visibleOrGone
import cz.elleza.R
import cz.elleza.model.entity.CarCostsDateFilter
import cz.elleza.screens.base.dialog.IFieldDialogListener
import cz.elleza.screens.base.dialog.StringFieldDialog
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.utils.formatDate
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.textColor
import org.jetbrains.anko.sdk21.coroutines.onClick
import java.util.Date

@RequiresPresenter(CostsDateFilterPresenter::class)
class CostsDateFilterFragment : BaseNucleusFragment<CostsDateFilterPresenter>(), ICostsDateFilterView,
        IFieldDialogListener {

    override fun getTitle(): String
        = getString(R.string.costs_filter)

    companion object {

        // Request ids given to the date dialog and matched in onDateEntered to tell the start date
        // from the end date, so the two must differ.
        private val REQUEST_ID_START_DATE = 1
        private val REQUEST_ID_END_DATE = 2
    }

    /**
     * Assigned in onCreateView, and reading it earlier throws. Both showFilter and the click
     * wiring therefore need the view to exist first.
     */
    lateinit var layout: CostsDateFilterLayout

    override fun showFilter(filter: CarCostsDateFilter?) {
        with(layout) {
            // A null filter is shown the same way as NoFilter.
            itemNoFilter.selection = filter == null || filter == CarCostsDateFilter.NoFilter
            itemThisYear.selection = filter == CarCostsDateFilter.ThisYear
            itemLastMonth.selection = filter == CarCostsDateFilter.LastMonth
            val customFilter = filter is CarCostsDateFilter.Custom
            itemCustom.selection = customFilter

            layoutCustomDateFrom.visibleOrGone(customFilter)
            layoutCustomDateTo.visibleOrGone(customFilter)

            // Date text is dimmed while no date is chosen
            txtCustomDateFrom.text = filter?.filterDates?.first.formatDate()
                    ?: getString(R.string.not_selected)
            // For example, a Custom filter with only a start date shows that date in full colour,
            // while the end date shows "not selected" at 50% opacity.
            txtCustomDateFrom.textColor = if (filter?.filterDates?.first != null) colorOf(R.color.filter_date_text) else colorWithOpacity(
                    R.color.filter_date_text, 50)

            txtCustomDateTo.text = filter?.filterDates?.second.formatDate()
                    ?: getString(R.string.not_selected)
            txtCustomDateTo.textColor = if (filter?.filterDates?.second != null) colorOf(R.color.filter_date_text) else colorWithOpacity(
                    R.color.filter_date_text, 50)
        }
    }

    override fun returnFilter(filter: CarCostsDateFilter) {
        // The result goes straight to the target fragment's onActivityResult with the stored
        // request code. If there is no target fragment, the result is dropped but the screen still
        // closes.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent().apply {
            putExtra("filter", filter)
        })
        activity?.onBackPressed()
    }

    override fun showStartDatePicker(currentStartDate: Date?, maxDate: Date?) {
        // This dialog gets only an upper bound, while the end date picker below gets only a lower
        // bound.
        StringFieldDialog.newDateDialog(REQUEST_ID_START_DATE, getString(R.string.costs_pick_from_date), currentStartDate, maxDate = maxDate)
                .show(childFragmentManager, StringFieldDialog::class.java.simpleName)
    }

    override fun onDateEntered(requestId: Int, date: Date?) {
        // A null date is ignored, and a request id that matches neither constant has no effect.
        date?.let { it ->
            when (requestId) {
                REQUEST_ID_START_DATE -> presenter.changeStartDate(it)
                REQUEST_ID_END_DATE -> presenter.changeEndDate(it)
            }
        }
    }

    override fun showEndDatePicker(currentEndDate: Date?, minDate: Date?) {
        StringFieldDialog.newDateDialog(REQUEST_ID_END_DATE, getString(R.string.costs_pick_to_date), currentEndDate, minDate = minDate)
                .show(childFragmentManager, StringFieldDialog::class.java.simpleName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Needs a non-null container, because the !! throws when the fragment has no parent view.
        layout = CostsDateFilterLayout(container!!)
        return layout.createView()
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(layout) {
            itemNoFilter.onClick {
                presenter.applyFilter(CarCostsDateFilter.NoFilter)
            }
            itemThisYear.onClick {
                presenter.applyFilter(CarCostsDateFilter.ThisYear)
            }
            itemLastMonth.onClick {
                presenter.applyFilter(CarCostsDateFilter.LastMonth)
            }
            itemCustom.onClick {
                // Each click builds a new Custom instance with its default arguments, so no
                // previously chosen dates are passed along from here.
                presenter.applyFilter(CarCostsDateFilter.Custom())
            }

            layoutCustomDateFrom.onClick {
                presenter.selectStartDate()
            }

            layoutCustomDateTo.onClick {
                presenter.selectEndDate()
            }

            btnConfirm.onClick {
                presenter.onFilterConfirmed()
            }
        }
    }
}
