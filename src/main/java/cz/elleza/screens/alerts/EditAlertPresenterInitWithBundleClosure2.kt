/*
 * Returns a list's first alert; an empty list throws NoSuchElementException.
 */
package cz.elleza.screens.alerts

import cz.elleza.model.db.entities.DbAlert

internal object EditAlertPresenterInitWithBundleClosure2 : (List<DbAlert>)-> DbAlert {
    override fun invoke(it: List<DbAlert>): DbAlert = it.first()
}
