/*
 * Keeps the date filter chosen on screen and sends every change to the view. filterSubject holds
 * the current filter, while startDate and endDate keep the custom range separately, so the range
 * survives a switch to another preset. initWithBundle seeds the state, the picker results update
 * it, and onFilterConfirmed returns the result.
 */
package cz.elleza.screens.costs.filter

import android.os.Bundle

import cz.alrenex.extensions.rx.observeOnMainThread
import cz.elleza.model.entity.CarCostsDateFilter
import cz.elleza.screens.base.BaseRxPresenter

import io.reactivex.subjects.BehaviorSubject

import java.util.Date

class CostsDateFilterPresenter : BaseRxPresenter<ICostsDateFilterView>() {

    private var startDate: Date? = null
    private var endDate: Date? = null
    /**
     * Starts at NoFilter; as a BehaviorSubject, it replays the latest filter to each new
     * subscriber.
     */
    private val filterSubject = BehaviorSubject.createDefault<CarCostsDateFilter>(CarCostsDateFilter.NoFilter)

    companion object {
        private const val FILTER = "filter"

        // A null filter gives an empty bundle, so initWithBundle keeps the NoFilter default.
        fun createArguments(carCostsFilter: CarCostsDateFilter?): Bundle {
            return Bundle().apply {
                carCostsFilter?.let {
                    putParcelable(FILTER, it)
                }
            }
        }
    }

    override fun initWithBundle(arguments: Bundle) {
        arguments.getParcelable<CarCostsDateFilter>(FILTER)?.let { filter ->
            filterSubject.onNext(filter)
            // Only a custom filter restores the remembered range; any other filter leaves both
            // dates null.
            if (filter is CarCostsDateFilter.Custom) {
                startDate = filter.startDate
                endDate = filter.endDate
            }
        }
        add(filterSubject.pairWithView().observeOnMainThread().subscribe { (view, filter) ->
            view.view?.showFilter(filter)
        })
    }

    override fun onSave(state: Bundle) {
        super.onSave(state)
        filterSubject.value?.let {
            state.putParcelable(FILTER, it)
        }
    }

    fun applyFilter(carCostsFilter: CarCostsDateFilter) {
        // The dates inside a Custom argument are ignored and the remembered ones are used instead;
        // for example, if the user picks a range, switches to another preset and comes back, that
        // range is restored.
        filterSubject.onNext(when (carCostsFilter) {
            is CarCostsDateFilter.Custom -> CarCostsDateFilter.Custom(startDate, endDate)
            else -> carCostsFilter
        })
    }

    fun selectStartDate() {
        onViewReady { view ->
            view.showStartDatePicker(startDate, endDate)
        }
    }

    fun selectEndDate() {
        onViewReady { view ->
            view.showEndDatePicker(endDate, startDate)
        }
    }

    /**
     * Does nothing unless the current filter is Custom; otherwise the date is set to the start of
     * its local day.
     */
    fun changeStartDate(newDate: Date) {
        filterSubject.value?.let { filter ->
            if (filter is CarCostsDateFilter.Custom) {
                newDate.startOfDay().let { date ->
                    startDate = date
                    filterSubject.onNext(filter.copy(startDate = date))
                }
            }
        }
    }

    fun changeEndDate(newDate: Date) {
        filterSubject.value?.let { filter ->
            if (filter is CarCostsDateFilter.Custom) {
                newDate.endOfDay().let {
                    endDate = it
                    filterSubject.onNext(filter.copy(endDate = it))
                }
            }
        }
    }

    fun onFilterConfirmed() {
        // The filter is read at this point, before the view may be ready; an inactive or missing
        // filter is returned as NoFilter.
        val filter = filterSubject.value
        onViewReady { view ->
            view.returnFilter(if (filter?.isActive == true) filter else CarCostsDateFilter.NoFilter)
        }
    }
}
