/*
 * Holds one service and, when invoked with two views, calls showService with that service on the
 * first view.
 */
package cz.elleza.screens.cebiaservices

class CebiaServicesPresenterHandleServiceInterestClosure(
        private val service: CebiaServicesPresenter.Service
) : (ICebiaServicesView, ICebiaServicesView) -> Unit {

    override fun invoke(ifNotAttached: ICebiaServicesView, it: ICebiaServicesView) = showService(ifNotAttached, it)

    private fun showService(view: ICebiaServicesView, namibiaView: ICebiaServicesView) {
        view.showService(service)
    }
}
