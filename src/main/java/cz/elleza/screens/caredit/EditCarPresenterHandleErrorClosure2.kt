/*
 * Shows a car edit error on the second view. If any technical detail field has text, the error is
 * stored on the presenter and one generic message is shown. Each other field's text goes through
 * getErrorText to its own error slot.
 */
package cz.elleza.screens.caredit

import cz.elleza.R
import cz.elleza.model.api.errorresponse.EditCarError
import cz.elleza.utils.isNullOrEmpty

internal class EditCarPresenterHandleErrorClosure2(private val error: EditCarError, private val carPresenter: EditCarPresenter) :
        (IEditCarView, IEditCarView) -> Unit {
    override fun invoke(onViewReady: IEditCarView, it: IEditCarView) {
        // error.message must be non-null, or this !! throws before any view method runs.
        with(error.message!!) {
            // Any technical detail error is kept for the technical details screen
            if (!(vin.isNullOrEmpty() && engineDisplacement.isNullOrEmpty() && fuel.isNullOrEmpty() &&
                    carBodyStyle.isNullOrEmpty() && power.isNullOrEmpty() && color.isNullOrEmpty() &&
                    seats.isNullOrEmpty() && doors.isNullOrEmpty() && propulsion.isNullOrEmpty() &&
                    transmission.isNullOrEmpty())) {
                // If every technical field is empty, editError keeps its earlier value, because
                // this closure never clears it.
                carPresenter.editError = error
                it.showColorError(carPresenter.context.getString(R.string.edit_car_technical_details_error))
            }
        }

        // These eleven calls run whatever the technical check found, and each passes one message
        // field to the view method paired with it below.
        it.showNameError(carPresenter.getErrorText(error.message!!.vehicleRegistrationPlate))
        it.showModelError(carPresenter.getErrorText(error.message!!.registeredAt))
        it.showEngineError(carPresenter.getErrorText(error.message!!.ownerFrom))
        it.showVinError(carPresenter.getErrorText(error.message!!.price))
        it.showBodyError(carPresenter.getErrorText(error.message!!.manufacturedAt))
        it.showPowerError(carPresenter.getErrorText(error.message!!.carModel))
        it.showGeneralError(carPresenter.getErrorText(error.message!!.name))
        it.showPriceError(carPresenter.getErrorText(error.message!!.tacho))
        it.showMileageError(carPresenter.getErrorText(error.message!!.carType))
        it.showYearError(carPresenter.getErrorText(error.message!!.carManufacturer))
        it.showTrimError(carPresenter.getErrorText(error.message!!.carKind))
    }
}
