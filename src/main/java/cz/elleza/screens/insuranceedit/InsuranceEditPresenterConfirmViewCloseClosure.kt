/*
 * Asks the second view argument, not the receiver, to show its confirm dialog.
 */
package cz.elleza.screens.insuranceedit

internal object InsuranceEditPresenterConfirmViewCloseClosure : Function2<IInsuranceEditView, IInsuranceEditView, Unit> {
    override fun invoke(receiver: IInsuranceEditView, view: IInsuranceEditView) {
        view.showConfirmDialog()
    }
}
