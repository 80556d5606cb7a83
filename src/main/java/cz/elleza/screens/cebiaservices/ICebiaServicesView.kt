/*
 * Calls the presenter uses to drive the services screen. It shows services and their details, car
 * and autotracer data, and the interest confirmation, and it switches the visibility of the
 * content and buttons. Progress calls come from IProgressView.
 */
package cz.elleza.screens.cebiaservices

import cz.elleza.model.entity.Autotracer
import cz.elleza.model.entity.CebiaServices
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView

interface ICebiaServicesView : IBaseView, IProgressView {

    fun showService(service: CebiaServicesPresenter.Service)

    /**
     * The coupon may be null, but vin and email must be non-null strings.
     */
    fun showServiceDetails(url: CebiaServicesPresenter.Service,
                           autotracerCoupon: String?, vin: String, email: String)

    fun showCarName(carName: String)

    fun showAutotracer(data: Autotracer, carName: String)

    /**
     * Accepts null when no services data is available.
     */
    fun showServices(services: CebiaServices?)

    fun showInterestSent()


    fun setContentVisible(visible: Boolean)

    fun setButtonsVisible(visible: Boolean)
}
