/*
 * Derives a liters value for a cost from its full-tank flag.
 */
package cz.elleza.screens.costs.edit

import cz.elleza.model.entity.CarCost

internal object CarCostsEditPresenterGetCostRequestClosure1x2 : (CarCost) -> Float? {
    override operator fun invoke(ifFueling: CarCost): Float?{
        // A null flag counts as not full. A 50 tank with 40 loaded gives 10.
        return if (ifFueling.fullTankLoaded == true) {
            (ifFueling.tankSize ?: 0F) - (ifFueling.loadedLiters ?: 0F)
        } else {
            ifFueling.currentLiters
        }
    }
}
