/*
 * Calls hideProgress on the second view argument; the first argument is not used.
 */
package cz.elleza.screens.insurancerequest

internal object InsuranceRequestPresenterOnCarSelectedClosure1x3x1: Function2<IInsuranceRequestView, IInsuranceRequestView, Unit> {
  override fun invoke(onViewReady: IInsuranceRequestView, view: IInsuranceRequestView): Unit = view.hideProgress()
}
