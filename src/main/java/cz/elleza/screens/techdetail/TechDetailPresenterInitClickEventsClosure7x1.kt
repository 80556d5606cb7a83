/*
 * Opens a number picker for engine displacement, seeded with the current car's value and passing
 * 13 as the first argument.
 */
package cz.elleza.screens.techdetail

import cz.elleza.R

internal class TechDetailPresenterInitClickEventsClosure7x1(
    private val presenter: TechDetailPresenter
) : (ITechDetailView, ITechDetailView) -> Unit {
    override fun invoke(view: ITechDetailView, target: ITechDetailView) {
        // carEntitySubject must already hold a car here, or the !! throws NullPointerException.
        target.openNumberPicker(
            13,
            R.string.tech_detail_engine_displacement,
            presenter.carEntitySubject.value!!.engineDisplacement
        )
    }
}
