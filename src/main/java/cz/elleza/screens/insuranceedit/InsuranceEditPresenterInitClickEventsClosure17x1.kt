/*
 * Shows a number picker on the receiver view with 17, the insurance_col_price string and the
 * current insurance's colPrice.
 */
package cz.elleza.screens.insuranceedit

import cz.elleza.R

internal class InsuranceEditPresenterInitClickEventsClosure17x1(
    private val presenter: InsuranceEditPresenter
) : Function2<IInsuranceEditView, IInsuranceEditView, Unit> {
    override fun invoke(receiver: IInsuranceEditView, view: IInsuranceEditView) {
        // insuranceSub must hold a value here, or the !! throws.
        receiver.showNumberPicker(17, R.string.insurance_col_price, presenter.insuranceSub.value!!.colPrice)
    }
}
