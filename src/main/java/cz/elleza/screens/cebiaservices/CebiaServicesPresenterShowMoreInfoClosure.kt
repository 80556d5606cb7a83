/*
 * Shows the details of one stored service on the first view, together with data the presenter
 * collects when the closure runs.
 */
package cz.elleza.screens.cebiaservices

class CebiaServicesPresenterShowMoreInfoClosure(
        private val service: CebiaServicesPresenter.Service,
        private val presenter: CebiaServicesPresenter
) : (ICebiaServicesView, ICebiaServicesView) -> Unit {

    override fun invoke(ifNotAttached: ICebiaServicesView, it: ICebiaServicesView) = showDetails(ifNotAttached, it)

    private fun showDetails(view: ICebiaServicesView, namibiaView: ICebiaServicesView) {
        val autotracer = presenter.autotracerOf()
        // The coupon is null when autotracerOf returns null, and a missing user email is passed as
        // an empty string.
        view.showServiceDetails(service, autotracer?.atrCoupon, presenter.vin(), presenter.spInteractor.userEntity.email.orEmpty())
    }
}
