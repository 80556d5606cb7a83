/*
 * Ignores its Unit input and returns the file captured at construction.
 */
package cz.elleza.screens.costs.edit

import cz.elleza.model.entity.CarCostFile

class CarCostsEditPresenterSaveDataClosure2x4x1(
    private val file: CarCostFile
) : (Unit) -> CarCostFile {
    override fun invoke(it: Unit): CarCostFile = file
}
