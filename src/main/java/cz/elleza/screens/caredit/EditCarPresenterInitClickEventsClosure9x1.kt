/*
 * Asks the second view to show a number-field dialog, passing 12, a string resource, the current
 * car's speedometer value, null and 6, in that order.
 */
package cz.elleza.screens.caredit

import cz.elleza.R

internal class EditCarPresenterInitClickEventsClosure9x1(private val presenter: EditCarPresenter)
    : (IEditCarView, IEditCarView) -> Unit {

    override operator fun invoke(view: IEditCarView, carView: IEditCarView) {
        carView.displayNumberfieldDialog(12, R.string.stringId2131886293,
                presenter.currentCar.speedometer, null, 6)
    }

}
