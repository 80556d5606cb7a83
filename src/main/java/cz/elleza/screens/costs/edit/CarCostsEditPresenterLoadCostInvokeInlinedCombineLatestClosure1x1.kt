/*
 * Applies one combined load result to the presenter. The cost gets the car's tank size and a price
 * per liter, then goes to both the cost update and the display update. After that come the current
 * car, the mapped type, the mapped category and the category flag.
 */
package cz.elleza.screens.costs.edit

import com.hadisatrio.optional.Optional
import cz.elleza.model.db.entities.DbCarListView
import cz.elleza.model.db.entities.DbCostCategory
import cz.elleza.model.db.entities.DbCostType
import cz.elleza.model.db.entities.toCostCategory
import cz.elleza.model.db.entities.toCostType
import cz.elleza.model.entity.CarCost
import io.reactivex.functions.Function4

class CarCostsEditPresenterLoadCostInvokeInlinedCombineLatestClosure1x1(val presenter: CarCostsEditPresenter,
                                                                        val cost: CarCost) :
        Function4<Optional<DbCarListView>, Optional<DbCostType>, Optional<DbCostCategory>, Boolean, Unit> {

    /**
     * Price per liter is amount divided by loaded liters. A null amount reads as 0, and zero
     * liters also divides by 1. So 1500 over 30 gives 50, and 1500 over 0 gives 1500.
     */
    override fun apply(carOption: Optional<DbCarListView>,
                       type: Optional<DbCostType>,
                       category: Optional<DbCostCategory>,
                       typeHasCategories: Boolean) {
        // price per liter falls back to dividing by 1 when no liters are known
        presenter.updateCost(cost.copy(
                tankSize = carOption.orNull()?.tankSize,
                pricePerLiter = (cost.amount ?: 0F).div(cost.loadedLiters?.takeIf { it != 0F } ?: 1F)))

        presenter.updateCostDisplay(cost.copy(
                tankSize = carOption.orNull()?.tankSize,
                pricePerLiter = (cost.amount ?: 0F).div(cost.loadedLiters?.takeIf { it != 0F } ?: 1F)))

        presenter.updateCurrentCar(carOption.orNull())
        presenter.updateCostType(type.orNull()?.toCostType())
        presenter.updateCostCategory(category.orNull()?.toCostCategory())

        presenter.updateTypeHasCategories(typeHasCategories)
    }
}
