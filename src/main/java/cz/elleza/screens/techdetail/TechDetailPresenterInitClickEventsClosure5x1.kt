/*
 * Opens a number picker for door count, seeded with the current car's doors and passing 12 as the
 * first argument.
 */
package cz.elleza.screens.techdetail

import cz.elleza.R

internal class TechDetailPresenterInitClickEventsClosure5x1(
    private val presenter: TechDetailPresenter
) : (ITechDetailView, ITechDetailView) -> Unit {
    override fun invoke(view: ITechDetailView, target: ITechDetailView) {
        // carEntitySubject must already hold a car here, or the !! throws NullPointerException.
        target.openNumberPicker(
            12,
            R.string.tech_detail_doors,
            presenter.carEntitySubject.value!!.doors
        )
    }
}
