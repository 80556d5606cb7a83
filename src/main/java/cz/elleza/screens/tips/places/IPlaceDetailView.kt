/*
 * Contract for a screen showing one place: besides the base and progress calls, it receives the
 * name, a home flag, nullable contact fields, the full record and two car-related calls.
 */
package cz.elleza.screens.tips.places

import cz.elleza.model.api.response.PlaceDetail
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView

interface IPlaceDetailView : IBaseView, IProgressView {
    fun showName(name: String)
    fun setHomeVisible(isHome: Boolean)
    fun showContacts(phone: String?, email: String?, address: String?)
    fun navigateToCar(carId: Int)
    fun showCarDetail(carId: Int)
    fun showPlaceDetail(tip: PlaceDetail)
}
