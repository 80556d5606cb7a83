/*
 * Callback taking the view twice that shows the car details carried by a valuation error on the
 * first view argument and ignores the second.
 */
package cz.elleza.screens.valuation

import cz.elleza.model.entity.ValuationErrorCarDetails

class OtherCarValuationPresenterHandleValuationErrorClosure(private val details: ValuationErrorCarDetails) :
    (@JvmSuppressWildcards IOtherCarValuationView, @JvmSuppressWildcards IOtherCarValuationView) -> Unit {
    override fun invoke(
        view: IOtherCarValuationView,
        current: IOtherCarValuationView
    ) {
        view.showValuationErrorDetails(details)
    }
}
