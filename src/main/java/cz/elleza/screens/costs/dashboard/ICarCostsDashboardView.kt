package cz.elleza.screens.costs.dashboard

import cz.elleza.model.entity.CarAverageConsumption
import cz.elleza.model.entity.CarCostsDateFilter
import cz.elleza.screens.base.IBaseView

interface ICarCostsDashboardView : IBaseView {
    fun setDateFilter(filter: CarCostsDateFilter?)
    fun showCostStats(stats: List<CostStatsScreen>)
    fun showAverageConsumption(consumption: CarAverageConsumption, currency: String?)
    fun showCurrentFilter(currentFilter: CarCostsDateFilter?)
    /** Opens the list of the car's costs. */
    fun openCarDetail(carId: Int)
    /** Opens the form for a new cost of the car. */
    fun openCarEdit(carId: Int)
}
