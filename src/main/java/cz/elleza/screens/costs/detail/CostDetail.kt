/*
 * Bundles a fetched cost with its car and category, each null when missing, and its required cost
 * type.
 */
package cz.elleza.screens.costs.detail

import cz.elleza.model.db.entities.DbCarListView
import cz.elleza.model.entity.CarCost
import cz.elleza.model.entity.CostType
import cz.elleza.model.entity.CostTypeCategory

data class CostDetail(val cost: CarCost,
                      val car: DbCarListView?,
                      val costType: CostType,
                      val costCategory: CostTypeCategory?
)
