/*
 * Two-view callback that shows progress on the second view argument.
 */
package cz.elleza.screens.cardetail

internal object CardetailPresenterShowHomeServiceClosure : (ICardetailView, ICardetailView) -> Unit {
    override fun invoke(p1: ICardetailView, p2: ICardetailView) = p2.showProgress()
}
