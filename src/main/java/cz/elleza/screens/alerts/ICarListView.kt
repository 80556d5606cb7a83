/*
 * Car list screen contract with methods to show car choices and to select one.
 */
package cz.elleza.screens.alerts

import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView

interface ICarListView : IBaseView, IProgressView {
    fun selectCar(selectedCar: CarPickEntity)
    fun showCars(cars: List<CarPickEntity>)
}
