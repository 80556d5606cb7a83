/*
 * Receives the list of cars to offer and the single selected car.
 */
package cz.elleza.screens.costs.edit

import cz.elleza.model.db.entities.DbCarListView
import cz.elleza.screens.base.IBaseView

interface ICarPickerView: IBaseView {
    fun setCar(car: DbCarListView?)
    fun setCars(cars: List<DbCarListView?>)
}
