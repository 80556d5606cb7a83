/*
 * Opens the view's date picker with the insurance date title, preset to the current insurance's
 * date.
 */
package cz.elleza.screens.insuranceedit

import cz.elleza.R

internal class InsuranceEditPresenterInitClickEventsClosure4x1(
  private val presenter: InsuranceEditPresenter
) : (IInsuranceEditView, IInsuranceEditView) -> Unit {

  override fun invoke(view: IInsuranceEditView, it: IInsuranceEditView) = with(view) {
    // The !! throws if insuranceSub holds no value, so this runs safely only once it has one.
    showDatePicker(
      11,
      R.string.insurance_date,
      presenter.insuranceSub.value!!.insDate
    )
  }
}
