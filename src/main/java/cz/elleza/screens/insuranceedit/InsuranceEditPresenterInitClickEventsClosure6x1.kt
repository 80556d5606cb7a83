/*
 * Opens the view's number picker with the insurance price title, preset to the current insurance's
 * price.
 */
package cz.elleza.screens.insuranceedit

import cz.elleza.R

internal class InsuranceEditPresenterInitClickEventsClosure6x1(
  private val presenter: InsuranceEditPresenter
) : (IInsuranceEditView, IInsuranceEditView) -> Unit {

  override fun invoke(view: IInsuranceEditView, it: IInsuranceEditView) = with(view) {
    // The !! throws if insuranceSub holds no value, so this runs safely only once it has one.
    showNumberPicker(
      12,
      R.string.insurance_price,
      presenter.insuranceSub.value!!.insPrice
    )
  }
}
