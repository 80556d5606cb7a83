/*
 * A stateless singleton that makes the view passed as the first argument show its empty state.
 */
package cz.elleza.screens.dashboard

internal object OpenUserProfileAction : (IDashboardView, IDashboardView) -> Unit {

    override fun invoke(onViewReady: IDashboardView, view: IDashboardView) {
        onViewReady.showEmptyState()
    }
}
