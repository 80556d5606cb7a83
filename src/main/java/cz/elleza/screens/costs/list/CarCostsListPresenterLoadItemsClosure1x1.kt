/*
 * Hides the refresh indicator on the first view given and ignores the second argument.
 */
package cz.elleza.screens.costs.list

internal object CarCostsListPresenterLoadItemsClosure1x1 : (ICarCostsListView, ICarCostsListView) -> Unit {
    override fun invoke(view: ICarCostsListView, it: ICarCostsListView) {
        view.showRefreshing(false)
    }
}
