/*
 * Shows the view's refreshing indicator; the second view argument goes unused.
 */
package cz.elleza.screens.costs.list

object CarCostsListPresenterRefreshClosure : (ICarCostsListView, ICarCostsListView) -> Unit {
    override fun invoke(view: ICarCostsListView, extra: ICarCostsListView) {
        view.showRefreshing(true)
    }
}
