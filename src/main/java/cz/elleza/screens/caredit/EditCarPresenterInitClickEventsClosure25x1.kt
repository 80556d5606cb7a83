/*
 * Implements a two-view callback that ignores both view arguments and tells the bound presenter to
 * save the car.
 */
package cz.elleza.screens.caredit

internal class EditCarPresenterInitClickEventsClosure25x1(private val presenter: EditCarPresenter) : (IEditCarView, IEditCarView) -> Unit {

    override operator fun invoke(view: IEditCarView, carView: IEditCarView) {
        presenter.saveCar()
    }

}
