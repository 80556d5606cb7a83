/*
 * Hides the progress indicator on the second view argument; the first is ignored.
 */
package cz.elleza.screens.insuranceedit

internal object InsuranceEditPresenterSaveDataClosure6x1 : (IInsuranceEditView, IInsuranceEditView) -> Unit {
  override fun invoke(view: IInsuranceEditView, it: IInsuranceEditView) {
    it.hideProgress()
  }
}
