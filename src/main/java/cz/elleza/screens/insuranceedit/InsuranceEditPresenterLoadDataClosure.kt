/*
 * Shows the progress indicator on the first view argument; the second is ignored.
 */
package cz.elleza.screens.insuranceedit

internal object InsuranceEditPresenterLoadDataClosure : (IInsuranceEditView, IInsuranceEditView) -> Unit {
  override fun invoke(view: IInsuranceEditView, it: IInsuranceEditView) {
    view.showProgress()
  }
}
