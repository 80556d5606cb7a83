/*
 * Passes the captured CommonError's message to the first view as an info message; ignores the
 * second argument.
 */
package cz.elleza.screens.cardetail

import cz.elleza.model.api.errorresponse.CommonError

internal class CardetailPresenterHandleValuationErrorClosure5(private val error: CommonError) : Function2<ICardetailView, ICardetailView, Unit> {
      override fun invoke(p1: ICardetailView, p2: ICardetailView) { p1.showInfoMessage(error.message) }
    }
