/*
 * Immutable state of the cost edit screen: the cost being edited, files waiting for upload or
 * deletion, the chosen car and cost type and category, whether the car is fixed, and any
 * CarCostError.
 */
package cz.elleza.screens.costs.edit

import cz.elleza.model.api.errorresponse.CarCostError
import cz.elleza.model.db.entities.DbCarListView
import cz.elleza.model.entity.CarCost
import cz.elleza.model.entity.CarCostFile
import cz.elleza.model.entity.CostType
import cz.elleza.model.entity.CostTypeCategory

data class CarCostScreen(val cost: CarCost, val filesToUpload: List<FileToUpload>, val filesToDelete: List<CarCostFile>, val currentCar: DbCarListView?, val fixedCar: Boolean, val selectedCostType: CostType?, val selectedCostCategory: CostTypeCategory?, val typeHasCategories: Boolean, val errors: CarCostError?)
