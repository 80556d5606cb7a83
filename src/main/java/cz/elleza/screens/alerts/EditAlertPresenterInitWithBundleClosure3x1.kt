/*
 * Pairs the alert given at construction with a car's name, which may be null.
 */
package cz.elleza.screens.alerts

import cz.elleza.model.db.entities.DbAlert
import cz.elleza.model.db.entities.DbCar

internal class EditAlertPresenterInitWithBundleClosure3x1(private val alert: DbAlert) : (DbCar)-> Pair<DbAlert, String?> {
    override fun invoke(it: DbCar): Pair<DbAlert, String?> {
        return Pair(alert, it.name)
    }
}
