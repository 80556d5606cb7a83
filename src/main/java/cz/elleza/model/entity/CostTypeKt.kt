/*
 * Converts the cost category and cost type models into their database entity counterparts, copying
 * fields in constructor order.
 */
@file:JvmName("CostTypeKt")

package cz.elleza.model.entity

import cz.elleza.model.db.entities.DbCostCategory
import cz.elleza.model.db.entities.DbCostType

fun CostTypeCategory.toDbCostCategory(): DbCostCategory =
        DbCostCategory(this.id, this.name, this.type)

fun CostType.toDbCostType(): DbCostType =
        DbCostType(this.id, this.name)
