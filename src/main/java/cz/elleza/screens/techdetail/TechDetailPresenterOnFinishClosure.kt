/*
 * Checks how a car update ended: it hides the progress indicator, then shows a duplicate-VIN toast
 * or a VIN-update error toast, or hides the car details when neither case applies.
 */
package cz.elleza.screens.techdetail

import cz.elleza.R
import cz.elleza.model.entity.CarApiEntity
import cz.elleza.utils.listsMatch

internal class TechDetailPresenterOnFinishClosure(
        val sentVin: String?,
        val entity: CarApiEntity,
        val presenter: TechDetailPresenter,
        val vinAttributes: List<String>?) : (ITechDetailView, ITechDetailView) -> Unit {

    fun checkResult(receiver: ITechDetailView, view: ITechDetailView) = view.run {
        hideProgress()
        when {
            // A VIN was sent but the returned entity has none, so this is treated as a duplicate
            // VIN. It is checked before the attribute comparison.
            sentVin != null && entity.vin == null-> {
                showToast(presenter.application.getString(R.string.car_detail_vin_dublicate))
            }
            // Reached only when the first case fails. It compares the attributes sent with those
            // the server returned.
            !vinAttributes.listsMatch(entity.vinAttributes) -> {
                showToast(presenter.application.getString(R.string.car_detail_update_vin_error))
            }
            else -> hideCarDetails()
        }
    }

    override fun invoke(receiver: ITechDetailView, view: ITechDetailView) {
        checkResult(receiver, view)
    }
}
