/*
 * Defines what the date-filter view must offer: bounding both date pickers, showing a date filter
 * and applying a chosen one.
 */
package cz.elleza.screens.costs.filter

import cz.elleza.model.entity.CarCostsDateFilter
import cz.elleza.screens.base.IBaseView

import java.util.Date

interface ICostsDateFilterView : IBaseView {

    fun showStartDatePicker(currentStartDate: Date?, maxDate: Date?)

    fun showEndDatePicker(currentEndDate: Date?, minDate: Date?)

    fun showFilter(filter: CarCostsDateFilter?)

    fun returnFilter(filter: CarCostsDateFilter)
}
