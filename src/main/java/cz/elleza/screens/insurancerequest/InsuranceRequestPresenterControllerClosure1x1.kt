/*
 * Calls showCarDialog on the second view argument and ignores the first one.
 */
package cz.elleza.screens.insurancerequest

internal object InsuranceRequestPresenterControllerClosure1x1: Function2<IInsuranceRequestView, IInsuranceRequestView, Unit> {
  override fun invoke(onViewReady: IInsuranceRequestView, view: IInsuranceRequestView): Unit = view.showCarDialog()
}
