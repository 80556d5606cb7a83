/*
 * Combines three values, each expected to be a list of DbAlert, into one list holding the first
 * element of each.
 */
package cz.elleza.screens.insuranceedit

import cz.elleza.model.db.entities.DbAlert
import io.reactivex.functions.Function3

class InsuranceEditPresenterCheckExistingAlertsInlinedZipClosure<T1 : Any, T2 : Any, T3 : Any, R : Any> : Function3<T1, T2, T3, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: T1, t2: T2, t3: T3): R {
        // The result always has three entries in argument order; an empty input list gives null in
        // its slot, so R must be a list type.
        return listOf<DbAlert?>(
            (t1 as List<DbAlert?>).firstOrNull(),
            (t2 as List<DbAlert?>).firstOrNull(),
            (t3 as List<DbAlert?>).firstOrNull()
        ) as R
    }
}
