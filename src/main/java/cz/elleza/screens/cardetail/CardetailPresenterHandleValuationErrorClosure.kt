/*
 * Hides the progress indicator on the first view argument; ignores the second.
 */
package cz.elleza.screens.cardetail

internal object CardetailPresenterHandleValuationErrorClosure : Function2<ICardetailView, ICardetailView, Unit> {
      override fun invoke(p1: ICardetailView, p2: ICardetailView) { p1.hideProgress() }
    }
