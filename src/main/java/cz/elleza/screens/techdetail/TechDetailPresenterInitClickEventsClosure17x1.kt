/*
 * Switches the second view argument to its empty state; the first argument is ignored.
 */
package cz.elleza.screens.techdetail

internal object TechDetailPresenterInitClickEventsClosure17x1 : (ITechDetailView, ITechDetailView) -> Unit {
    override fun invoke(view: ITechDetailView, target: ITechDetailView) {
        target.showEmptyState()
    }
}
