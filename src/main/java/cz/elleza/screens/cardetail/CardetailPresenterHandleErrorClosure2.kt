/*
 * Shows an error on the second view, using the presenter's text for the tacho error when
 * isNullOrEmpty finds one, and otherwise the default error message.
 */
package cz.elleza.screens.cardetail

import cz.elleza.model.api.errorresponse.EditCarError
import cz.elleza.utils.isNullOrEmpty

internal class CardetailPresenterHandleErrorClosure2(private val error: EditCarError, private val presenter: CardetailPresenter) : Function2<ICardetailView, ICardetailView, Unit> {
      override fun invoke(p1: ICardetailView, it: ICardetailView) { if (!error.message!!.tacho.isNullOrEmpty()) it.showErrorMessage(presenter.getErrorText(error.message!!.tacho)) else it.showErrorMessage() }
    }
