/*
 * Stateless closure that starts the progress indicator on the first of the two views it receives.
 */
package cz.elleza.screens.cebiaservices

object CebiaServicesPresenterSendServiceInterestClosure : (ICebiaServicesView, ICebiaServicesView) -> Unit {

    override fun invoke(ifNotAttached: ICebiaServicesView, it: ICebiaServicesView) = showProgress(ifNotAttached, it)

    private fun showProgress(ifNotAttached: ICebiaServicesView, namibiaView: ICebiaServicesView) {
        ifNotAttached.showProgress()
    }
}
