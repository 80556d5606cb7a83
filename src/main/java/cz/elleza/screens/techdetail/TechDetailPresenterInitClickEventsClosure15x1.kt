/*
 * Opens a number picker for seat count, seeded with the current car's seats and passing 17 as the
 * first argument.
 */
package cz.elleza.screens.techdetail

import cz.elleza.R

internal class TechDetailPresenterInitClickEventsClosure15x1(
    private val presenter: TechDetailPresenter
) : (ITechDetailView, ITechDetailView) -> Unit {
    override fun invoke(view: ITechDetailView, target: ITechDetailView) {
        // carEntitySubject must already hold a car here, or the !! throws NullPointerException.
        target.openNumberPicker(
            17,
            R.string.tech_detail_seats,
            presenter.carEntitySubject.value!!.seats
        )
    }
}
