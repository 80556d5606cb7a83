/*
 * Calls hideProgress and then showRequestInfoDialog, in that order, on the first view argument;
 * the second is ignored.
 */
package cz.elleza.screens.insurancerequest

internal object InsuranceRequestPresenterEstimateInsuranceClosure2x1: Function2<IInsuranceRequestView, IInsuranceRequestView, Unit> {
  override fun invoke(onViewReady: IInsuranceRequestView, view: IInsuranceRequestView): Unit {
    onViewReady.hideProgress()
    onViewReady.showRequestInfoDialog()
  }
}
