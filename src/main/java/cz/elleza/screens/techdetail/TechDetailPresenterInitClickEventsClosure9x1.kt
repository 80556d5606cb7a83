/*
 * Switches the second view argument to show its content; the first argument is ignored.
 */
package cz.elleza.screens.techdetail

internal object TechDetailPresenterInitClickEventsClosure9x1 : (ITechDetailView, ITechDetailView) -> Unit {
    override fun invoke(view: ITechDetailView, target: ITechDetailView) {
        target.showContent()
    }
}
