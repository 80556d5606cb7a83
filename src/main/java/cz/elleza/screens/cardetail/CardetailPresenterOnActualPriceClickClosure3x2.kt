/*
 * Forwards the throwable from the valuation load to the presenter's shared handleError.
 */
package cz.elleza.screens.cardetail

internal class CardetailPresenterOnActualPriceClickClosure3x2(private val presenter: CardetailPresenter) : Function1<Throwable?, Unit> {
                override fun invoke(it: Throwable?) {
                    presenter.handleError(it!!)
                }
            }
