/*
 * Shows progress on the first of its two view arguments.
 */
package cz.elleza.screens.cardetail

internal object CardetailPresenterUpdateCarTachoClosure2 : (ICardetailView, ICardetailView) -> Unit {
    override fun invoke(p1: ICardetailView, p2: ICardetailView) = p1.showProgress()
}
