/*
 * Opens the technical details on the first view passed in, with the car's details, the presenter's
 * VIN attributes and any editError stored by EditCarPresenterHandleErrorClosure2.
 */
package cz.elleza.screens.caredit

internal class EditCarPresenterInitClickEventsClosure24x1(private val carPresenter: EditCarPresenter) :
        (IEditCarView, IEditCarView) -> Unit {
    override fun invoke(onViewReady: IEditCarView, it: IEditCarView) {
        onViewReady.showTechDetails(carPresenter.currentCar.technicalDetails, carPresenter.vinAttributes, carPresenter.editError)
    }
}
