/*
 * Operations the car cost list screen exposes to its presenter: loading and refresh indicators,
 * showing costs with type-name translations, showing filters, and opening the cost form for a car.
 */
package cz.elleza.screens.costs.list

import cz.elleza.model.entity.CarCost
import cz.elleza.model.entity.CarCostsDateFilter
import cz.elleza.model.entity.CarCostsTypeFilter
import cz.elleza.screens.base.IBaseView

interface ICarCostsListView: IBaseView {
    fun showLoading(loading: Boolean)
    fun showRefreshing(isVisible: Boolean)
    fun showCosts(costs: List<CarCost>, translations: CarCostsListPresenter.CostTypesTranslations)
    fun showFilters(dateFilter: CarCostsDateFilter, typeFilterActive: Boolean)
    fun showDateFilter(currentFilter: CarCostsDateFilter)
    fun showTypeFilter(currentFilter: CarCostsTypeFilter)
    fun openCostForm(carId: Int)
}
