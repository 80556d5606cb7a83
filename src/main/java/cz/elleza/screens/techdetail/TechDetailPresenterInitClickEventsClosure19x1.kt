/*
 * Decides what opening the VIN field does. If originalDetails is null, or its VIN is null or
 * empty, a list picker opens with the current car's VIN. Otherwise only an info dialog with the
 * locked message appears.
 */
package cz.elleza.screens.techdetail

import cz.elleza.R

internal class TechDetailPresenterInitClickEventsClosure19x1(
    private val presenter: TechDetailPresenter
) : (ITechDetailView, ITechDetailView) -> Unit {
    override fun invoke(view: ITechDetailView, target: ITechDetailView) {
        // The VIN can only be edited while the original details have none
        if (presenter.originalDetails?.vin.isNullOrEmpty()) {
            // carEntitySubject must hold a car on this branch, or the !! throws
            // NullPointerException.
            target.openListPicker(
                19,
                R.string.tech_detail_vin,
                presenter.carEntitySubject.value!!.vin
            )
        } else {
            // Reached for any non-empty original VIN, so no picker opens and the car's VIN stays
            // unchanged.
            target.showInfoDialog(R.string.tech_detail_vin_locked)
        }
    }
}
