/*
 * Returns CarUtils.isTachoOverdue for a present date, checked against the current time from
 * Date(), and false when the date is absent.
 */
package cz.elleza.screens.profile

import com.hadisatrio.optional.Optional
import cz.elleza.utils.CarUtils
import java.util.Date

internal object ProfilePresenterHandleCarsClosure1x2 : (Optional<Date>) -> Boolean {
    override fun invoke(tachoDate: Optional<Date>): Boolean {
        return if (tachoDate.isPresent) {
            CarUtils.isTachoOverdue(tachoDate.get()!!, Date())
        } else false
    }
}
