/*
 * Marks the current car's manufacturer id as selected on the second view. The `!!` throws
 * NullPointerException if the car has no manufacturer or its id is null.
 */
package cz.elleza.screens.caredit

internal class EditCarPresenterInitClickEventsClosure3x1(private val presenter: EditCarPresenter) : (IEditCarView, IEditCarView) -> Unit {

    override operator fun invoke(view: IEditCarView, carView: IEditCarView) {
        carView.showSelectedManufacturer(presenter.currentCar.manufacturer?.id!!)
    }

}
