/*
 * A predicate that passes an alert list only when it holds at least one entry.
 */
package cz.elleza.screens.alerts

import cz.elleza.model.db.entities.DbAlert

internal object EditAlertPresenterInitWithBundleClosure : (List<DbAlert>)->Boolean {
    override fun invoke(it: List<DbAlert>): Boolean {
        return it.isNotEmpty()
    }
}
