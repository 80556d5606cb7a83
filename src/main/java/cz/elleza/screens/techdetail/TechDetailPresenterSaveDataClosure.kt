/*
 * When invoked, shows the progress indicator on the view passed as the second argument.
 */
package cz.elleza.screens.techdetail

internal object TechDetailPresenterSaveDataClosure : (ITechDetailView, ITechDetailView) -> Unit {
    fun showProgressView(receiver: ITechDetailView, view: ITechDetailView) {
        view.showProgress()
    }

    override fun invoke(receiver: ITechDetailView, view: ITechDetailView) {
        showProgressView(receiver, view)
    }
}
