/*
 * Tells the receiver view to open insurances, passing 10; the second view is ignored.
 */
package cz.elleza.screens.insuranceedit

internal object InsuranceEditPresenterInitClickEventsClosure2x1 : Function2<IInsuranceEditView, IInsuranceEditView, Unit> {
    override fun invoke(receiver: IInsuranceEditView, view: IInsuranceEditView) {
        receiver.openInsurances(10)
    }
}
