/*
 * Hides the second view's progress, then reports the saved car's result as one of two code errors
 * or as a save success.
 */
package cz.elleza.screens.caredit

import cz.elleza.R
import cz.elleza.model.entity.CarApiEntity
import cz.elleza.utils.listsMatch

internal class EditCarPresenterOnFinishClosure(private val vin: String?, private val car: CarApiEntity,
                                    private val presenter: EditCarPresenter,
                                    private val vinAttributes: List<String>) : (IEditCarView, IEditCarView) -> Unit {

    override operator fun invoke(view: IEditCarView, carView: IEditCarView) {
        carView.hideProgress()

        // A VIN was supplied but the returned car has none, so this shows the first error and
        // skips the attribute check.
        if (vin != null && car.vin == null) {
            val message = presenter.context.getString(R.string.stringId2131886274)
            carView.showCodeError(message)
        } else if (!vinAttributes.listsMatch(car.vinAttributes)) {
            val message = presenter.context.getString(R.string.stringId2131886275)
            carView.showCodeError(message)
        } else {
            carView.showSaveSuccess()
        }
    }

}
