/*
 * Opens the frequency picker on the first view argument, passing 13, and ignores the second.
 */
package cz.elleza.screens.insuranceedit

internal object InsuranceEditPresenterInitClickEventsClosure8x1 : (IInsuranceEditView, IInsuranceEditView) -> Unit {
  override fun invoke(view: IInsuranceEditView, it: IInsuranceEditView) {
    view.showFrequencyPicker(13)
  }
}
