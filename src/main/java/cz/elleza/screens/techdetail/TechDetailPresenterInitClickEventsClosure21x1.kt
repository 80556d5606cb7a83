/*
 * Shows the original VIN on the second view argument when there is one.
 */
package cz.elleza.screens.techdetail

internal class TechDetailPresenterInitClickEventsClosure21x1(
    private val presenter: TechDetailPresenter
) : (ITechDetailView, ITechDetailView) -> Unit {
    override fun invoke(view: ITechDetailView, target: ITechDetailView) {
        // Each safe call and the takeIf stop the chain, so a null originalDetails, a null VIN or
        // an empty VIN leaves the view untouched.
        presenter.originalDetails?.vin?.takeIf { it.isNotEmpty() }?.let { target.showVin(it) }
    }
}
