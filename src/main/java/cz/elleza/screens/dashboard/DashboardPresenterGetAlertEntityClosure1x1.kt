/*
 * Builds an Alert by combining a database alert, fixed when this is created, with the id and name
 * of the car given at each call.
 */
package cz.elleza.screens.dashboard

import cz.elleza.model.db.entities.DbAlert
import cz.elleza.model.db.entities.DbCar
import cz.elleza.model.db.entities.toAlert
import cz.elleza.model.entity.Alert

internal class DashboardPresenterGetAlertEntityClosure1x1(private val dbAlert: DbAlert) : (DbCar) -> Alert {

    override fun invoke(dbCar: DbCar): Alert = dbAlert.toAlert(dbCar.id, dbCar.name)
}
