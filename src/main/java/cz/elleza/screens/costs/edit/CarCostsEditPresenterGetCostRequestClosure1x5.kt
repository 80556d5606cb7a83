/*
 * Returns the cost's tank size, or null when none is set.
 */
package cz.elleza.screens.costs.edit

import cz.elleza.model.entity.CarCost

internal object CarCostsEditPresenterGetCostRequestClosure1x5 : (CarCost) -> Float? {
    override operator fun invoke(ifFueling: CarCost): Float? {
        return ifFueling.tankSize
    }
}
