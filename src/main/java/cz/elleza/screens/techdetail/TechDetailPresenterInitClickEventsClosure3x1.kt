/*
 * Opens a text picker for the car's color, seeded with the current color and passing 11 as the
 * first argument.
 */
package cz.elleza.screens.techdetail

import cz.elleza.R

internal class TechDetailPresenterInitClickEventsClosure3x1(
    private val presenter: TechDetailPresenter
) : (ITechDetailView, ITechDetailView) -> Unit {
    override fun invoke(view: ITechDetailView, target: ITechDetailView) {
        // carEntitySubject must already hold a car here, or the !! throws NullPointerException.
        target.openTextPicker(
            11,
            R.string.tech_detail_color,
            presenter.carEntitySubject.value!!.color
        )
    }
}
