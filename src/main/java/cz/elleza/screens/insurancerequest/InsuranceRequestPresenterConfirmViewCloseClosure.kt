/*
 * Calls showConfirmDialog on the second view argument; the first argument is not used.
 */
package cz.elleza.screens.insurancerequest

internal object InsuranceRequestPresenterConfirmViewCloseClosure: Function2<IInsuranceRequestView, IInsuranceRequestView, Unit> {
  override fun invoke(onViewReady: IInsuranceRequestView, view: IInsuranceRequestView): Unit = view.showConfirmDialog()
}
