/*
 * Tells the receiver view to show its complicity picker, passing 19 as given.
 */
package cz.elleza.screens.insuranceedit

internal object InsuranceEditPresenterInitClickEventsClosure21x1 : Function2<IInsuranceEditView, IInsuranceEditView, Unit> {
    override fun invoke(receiver: IInsuranceEditView, view: IInsuranceEditView) {
        receiver.showComplicityPicker(19)
    }
}
