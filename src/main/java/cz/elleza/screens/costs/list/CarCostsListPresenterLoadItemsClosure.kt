/*
 * Handles one loaded page of car costs: optionally clears earlier results, appends the page,
 * updates paging state and publishes it to listState.
 */
package cz.elleza.screens.costs.list

import cz.elleza.model.entity.CarCost

class CarCostsListPresenterLoadItemsClosure(private val reset: Boolean, private val presenter: CarCostsListPresenter) : (List<CarCost>) -> Unit {
    override fun invoke(it: List<CarCost>) {
        if (reset) {
            presenter.costs.clear()
            presenter.nextPage = null
        }

        // A full page of 10 items means more may follow
        presenter.loadPending = (it.size == 10)
        // The offset advances by 10 per page; after a reset, null becomes 0 + 10 = 10.
        presenter.nextPage = (presenter.nextPage ?: 0) + 10

        presenter.costs.addAll(it)
        presenter.listState.onNext(CarCostsListPresenter.ListState(presenter.costs, presenter.loadPending))

        presenter.onViewReady(onNext = CarCostsListPresenterLoadItemsClosure1x1)
    }
}
