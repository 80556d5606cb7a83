/*
 * Shows the pair's cost screen on its view when a view is attached. A null screen throws only in
 * that case.
 */
package cz.elleza.screens.costs.edit

import nucleus5.view.OptionalView

internal object CarCostsEditPresenterInitWithBundleClosure2 :
        (Pair<OptionalView<ICarCostsEditView>, CarCostScreen?>) -> Unit {

    override fun invoke(pair: Pair<OptionalView<ICarCostsEditView>, CarCostScreen?>) {
        pair.first.view?.showCostScreen(pair.second!!)
    }
}
