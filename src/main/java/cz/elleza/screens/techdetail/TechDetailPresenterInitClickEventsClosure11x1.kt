/*
 * Opens a number picker for engine power, seeded with the current car's power and passing 15 as
 * the first argument.
 */
package cz.elleza.screens.techdetail

import cz.elleza.R

internal class TechDetailPresenterInitClickEventsClosure11x1(
    private val presenter: TechDetailPresenter
) : (ITechDetailView, ITechDetailView) -> Unit {
    override fun invoke(view: ITechDetailView, target: ITechDetailView) {
        // carEntitySubject must already hold a car here, or the !! throws NullPointerException.
        target.openNumberPicker(
            15,
            R.string.tech_detail_power,
            presenter.carEntitySubject.value!!.power
        )
    }
}
