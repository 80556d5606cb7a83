/*
 * Declares the contract between the insurance edit screen and its presenter. It has commands that
 * show pickers and dialogs, render a CarInsurance or end the screen, plus observables that emit
 * Unit on each user tap. Each picker takes a requestId that comes back with its result.
 */
package cz.elleza.screens.insuranceedit

import cz.elleza.model.entity.CarInsurance
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView
import io.reactivex.Observable
import java.util.Date

interface IInsuranceEditView : IBaseView, IProgressView {

    fun setResultAndFinish()
    fun showDatePicker(requestId: Int, titleResId: Int, actualValue: Date?)
    fun showNumberPicker(requestId: Int, titleResId: Int, actualValue: Int?)
    fun showConfirmDialog()
    fun showComplicityPicker(requestId: Int)
    fun showLimitsPicker(requestId: Int)
    fun showFrequencyPicker(requestId: Int)
    fun showCarInsurance(carInsurance: CarInsurance)
    fun openExtents(requestId: Int, carExtents: List<String>)
    fun openInsurances(requestId: Int)

    fun showChangeInfoAlert(msg: String)


    /**
     * These click streams carry no data: a subscriber learns which control was tapped only from
     * which stream fired.
     */
    fun homeClicks(): Observable<Unit>
    fun insCompanyClicks(): Observable<Unit>
    fun insDateClicks(): Observable<Unit>
    fun insLimitsClicks(): Observable<Unit>
    fun insPriceClicks(): Observable<Unit>
    fun insFrequencyClicks(): Observable<Unit>
    fun extraClicks(): Observable<Unit>

    fun colCompanyClicks(): Observable<Unit>
    fun colDateClicks(): Observable<Unit>
    fun colPriceClicks(): Observable<Unit>
    fun colFrequencyClicks(): Observable<Unit>
    fun complicityClicks(): Observable<Unit>
    fun extentsClicks(): Observable<Unit>
    fun confirmClicks(): Observable<Unit>
}
