/*
 * Only the second view argument is acted on; the first view parameter is never read.
 */
package cz.elleza.screens.techdetail

/**
 * Dismisses progress on the view.
 */
internal object TechDetailPresenterHandleErrorClosure : (ITechDetailView, ITechDetailView) -> Unit {
    override fun invoke(view: ITechDetailView, target: ITechDetailView) {
        target.hideProgress()
    }
}
