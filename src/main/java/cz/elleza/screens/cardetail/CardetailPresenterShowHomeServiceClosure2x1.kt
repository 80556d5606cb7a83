/*
 * Captures the presenter and a nullable home service; when invoked, it hides progress on the
 * second view, then displays that home service for presenter.carId.
 */
package cz.elleza.screens.cardetail

import cz.elleza.model.entity.HomeServiceApiEntity

internal class CardetailPresenterShowHomeServiceClosure2x1(
        val presenter: CardetailPresenter,
        val homeService: HomeServiceApiEntity?) :
        (ICardetailView, ICardetailView) -> Unit {
    override fun invoke(p1: ICardetailView, p2: ICardetailView) {
        p2.apply {
            hideProgress()
            displayHomeService(presenter.carId, homeService)
        }
    }
}
