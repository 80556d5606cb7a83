/*
 * Displays the home service for presenter.carId on the second view, leaving homeService at its
 * default of null.
 */
package cz.elleza.screens.cardetail

internal class CardetailPresenterShowHomeServiceClosure3x2(
        val presenter: CardetailPresenter) :
        (ICardetailView, ICardetailView) -> Unit {
    override fun invoke(p1: ICardetailView, p2: ICardetailView) = p2.displayHomeService(presenter.carId)
}
