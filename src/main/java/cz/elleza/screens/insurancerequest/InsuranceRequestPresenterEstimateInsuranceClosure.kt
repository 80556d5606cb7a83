/*
 * Calls showProgress on the first view argument, named onViewReady, and ignores the second.
 */
package cz.elleza.screens.insurancerequest

internal object InsuranceRequestPresenterEstimateInsuranceClosure: Function2<IInsuranceRequestView, IInsuranceRequestView, Unit> {
  override fun invoke(onViewReady: IInsuranceRequestView, view: IInsuranceRequestView): Unit = onViewReady.showProgress()
}
