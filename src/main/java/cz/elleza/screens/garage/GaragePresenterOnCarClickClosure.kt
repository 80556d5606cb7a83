/*
 * Opens the detail screen for the captured car's id on the second of the two views it receives.
 */
package cz.elleza.screens.garage

import cz.elleza.model.db.entities.DbCarListView

internal class GaragePresenterOnCarClickClosure(val car: DbCarListView) : (IGarageView, IGarageView) -> Unit {
    override fun invoke(p1: IGarageView, p2: IGarageView) {
        p2.openCarDetail(car.id)
    }
}
