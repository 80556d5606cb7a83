/*
 * Hides the view's refreshing indicator; the second view argument goes unused.
 */
package cz.elleza.screens.costs.list

object CarCostsListPresenterLoadItemsClosure2x1 : (ICarCostsListView, ICarCostsListView) -> Unit {
    override fun invoke(view: ICarCostsListView, extra: ICarCostsListView) {
        view.showRefreshing(false)
    }
}
