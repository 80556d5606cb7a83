/*
 * Shows a date picker on the receiver view with 16, the insurance_col_date string and the current
 * insurance's colDate.
 */
package cz.elleza.screens.insuranceedit

import cz.elleza.R

internal class InsuranceEditPresenterInitClickEventsClosure15x1(
    private val presenter: InsuranceEditPresenter
) : Function2<IInsuranceEditView, IInsuranceEditView, Unit> {
    override fun invoke(receiver: IInsuranceEditView, view: IInsuranceEditView) {
        // insuranceSub must hold a value here, or the !! throws.
        receiver.showDatePicker(16, R.string.insurance_col_date, presenter.insuranceSub.value!!.colDate)
    }
}
