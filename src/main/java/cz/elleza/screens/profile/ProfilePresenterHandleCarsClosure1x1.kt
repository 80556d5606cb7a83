/*
 * Wraps a car list row's tachoUpdatedAt in an Optional, which is empty when that date is null.
 */
package cz.elleza.screens.profile

import com.hadisatrio.optional.Optional
import cz.elleza.model.db.entities.DbCarListView
import java.util.Date

internal object ProfilePresenterHandleCarsClosure1x1 : (DbCarListView) -> Optional<Date> {
    override fun invoke(carDetail: DbCarListView): Optional<Date> = Optional.ofNullable(carDetail.tachoUpdatedAt)
}
