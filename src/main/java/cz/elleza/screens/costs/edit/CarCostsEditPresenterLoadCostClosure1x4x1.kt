/*
 * Checks whether any category in the list has the given type id. An empty list gives false.
 */
package cz.elleza.screens.costs.edit

import cz.elleza.model.db.entities.DbCostCategory

internal class CarCostsEditPresenterLoadCostClosure1x4x1(val typeId: String) : (List<DbCostCategory>) -> Boolean {

    override operator fun invoke(categories: List<DbCostCategory>): Boolean = categories.any { it.typeId == typeId }

}
