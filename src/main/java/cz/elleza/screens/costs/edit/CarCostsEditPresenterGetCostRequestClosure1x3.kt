/*
 * Returns the cost's full-tank flag as it is, which may be null.
 */
package cz.elleza.screens.costs.edit

import cz.elleza.model.entity.CarCost

internal object CarCostsEditPresenterGetCostRequestClosure1x3 : (CarCost) -> Boolean? {
    override operator fun invoke(ifFueling: CarCost): Boolean? {
        return ifFueling.fullTankLoaded
    }
}
