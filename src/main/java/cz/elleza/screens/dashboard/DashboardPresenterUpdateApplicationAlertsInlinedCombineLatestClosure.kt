/*
 * Combines six stream values into one ApplicationAlertsState. Each generic argument is cast to its
 * fixed type, and every Optional is unwrapped with orNull, so an empty source becomes a null field
 * in the state instead of blocking the combine.
 */
package cz.elleza.screens.dashboard

import com.hadisatrio.optional.Optional

import cz.elleza.model.db.entities.DbAlertWithCar
import cz.elleza.model.db.entities.DbCar
import cz.elleza.model.db.entities.DbCarDetail
import cz.elleza.model.entity.UserEntity

import io.reactivex.functions.Function6

class DashboardPresenterUpdateApplicationAlertsInlinedCombineLatestClosure<T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, T6 : Any, R : Any> : Function6<T1, T2, T3, T4, T5, T6, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: T1, t2: T2, t3: T3, t4: T4, t5: T5, t6: T6): R {
        // The casts are unchecked, so the arguments must arrive in this order: alert, user, first
        // detail, second detail, first car, second car.
        val alert = t1 as Optional<DbAlertWithCar>
        // The user is the only value not wrapped in Optional, so that source must always emit a
        // real entity.
        val user = t2 as UserEntity
        val detail1 = t3 as Optional<DbCarDetail>
        val detail2 = t4 as Optional<DbCarDetail>
        val car1 = t5 as Optional<DbCar>
        val car2 = t6 as Optional<DbCar>
        return DashboardPresenter.ApplicationAlertsState(alert.orNull(), user, detail1.orNull(), detail2.orNull(), car1.orNull(), car2.orNull()) as R
    }
}
