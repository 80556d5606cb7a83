/*
 * Shows the progress indicator on the second view argument; the first is ignored.
 */
package cz.elleza.screens.insuranceedit

internal object InsuranceEditPresenterSaveDataClosure : (IInsuranceEditView, IInsuranceEditView) -> Unit {
  override fun invoke(view: IInsuranceEditView, it: IInsuranceEditView) {
    it.showProgress()
  }
}
