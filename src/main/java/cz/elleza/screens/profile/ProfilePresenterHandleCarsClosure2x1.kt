/*
 * Sets the first view's badge to the list size, for example "3" for three dates, or to empty text
 * for an empty list; the second view is unused.
 */
package cz.elleza.screens.profile

import com.hadisatrio.optional.Optional
import java.util.Date

internal class ProfilePresenterHandleCarsClosure2x1(private val carCounts: List<Optional<Date>>) : (IProfileView, IProfileView) -> Unit {
    override fun invoke(sourceView: IProfileView, targetView: IProfileView) {
        sourceView.showBadge(if (carCounts.isNotEmpty()) carCounts.size.toString() else "")
    }
}
