/*
 * Hides the view's progress indicator, then tells it that the interest was sent.
 */
package cz.elleza.screens.cebiaservices

object CebiaServicesPresenterSendServiceInterestClosure2 : (ICebiaServicesView, Unit) -> Unit {

    override fun invoke(view: ICebiaServicesView, it: Unit) {
        view.run {
            hideProgress()
            showInterestSent()
        }
    }
}
