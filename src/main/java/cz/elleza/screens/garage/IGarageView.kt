/*
 * Garage screen contract: show the car list, open the add-car or detail screens, and report the
 * car limit.
 */
package cz.elleza.screens.garage

import cz.elleza.model.db.entities.DbCarListView
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView

interface IGarageView : IBaseView, IProgressView {
    fun openAddCarScreen()

    fun showCars(cars: List<DbCarListView>)

    fun openCarDetail(carId: Int)

    fun showCarLimitReached()
}
