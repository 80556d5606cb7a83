/*
 * Contract for the car-insurance screen: the presenter calls it to show data and navigate, and it
 * exposes start, find and details click streams that emit Unit.
 */
package cz.elleza.screens.insurance

import cz.elleza.model.entity.CarInsurance
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView
import io.reactivex.Observable

interface ICarInsuranceView : IBaseView, IProgressView {
    fun showInsurance(insurance: CarInsurance)
    fun showRegistrationPlate(regPlate: String?)

    fun onFindEvents() : Observable<Unit>
    fun onStartEvents() : Observable<Unit>
    fun onDetailsEvents() : Observable<Unit>

    fun showCarDetails(carId: Int)
    fun showInsuranceDetails(carId: Int)

}
