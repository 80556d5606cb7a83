/*
 * Opens extents on the receiver view with 20 and the current insurance's colExtents.
 */
package cz.elleza.screens.insuranceedit

internal class InsuranceEditPresenterInitClickEventsClosure23x1(
    private val presenter: InsuranceEditPresenter
) : Function2<IInsuranceEditView, IInsuranceEditView, Unit> {
    override fun invoke(receiver: IInsuranceEditView, view: IInsuranceEditView) {
        // A null colExtents is sent as an empty list; an empty insuranceSub throws at the !!.
        receiver.openExtents(20, presenter.insuranceSub.value!!.colExtents ?: emptyList())
    }
}
