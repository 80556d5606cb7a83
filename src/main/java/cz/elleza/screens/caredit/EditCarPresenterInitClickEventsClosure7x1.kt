/*
 * Asks the second view to show a text-field dialog, passing 13, a string resource and the current
 * car's name, in that order.
 */
package cz.elleza.screens.caredit

import cz.elleza.R

internal class EditCarPresenterInitClickEventsClosure7x1(private val presenter: EditCarPresenter) : (IEditCarView, IEditCarView) -> Unit {

    override operator fun invoke(view: IEditCarView, carView: IEditCarView) {
        carView.displayTextfieldDialog(13, R.string.stringId2131886286, presenter.currentCar.name)
    }

}
