/*
 * Shows loading on the second view argument and ignores the first, so callers must pass the view
 * to update as the second argument.
 */
package cz.elleza.screens.techdetail

internal object TechDetailPresenterConfirmViewCloseClosure : (ITechDetailView, ITechDetailView) -> Unit {
    override fun invoke(view: ITechDetailView, target: ITechDetailView) {
        target.showLoading()
    }
}
