/*
 * Maps a stored cost category row to CostTypeCategory, passing the id, name and typeId in that
 * order.
 */
@file:JvmName("DbCostCategoryKt")

package cz.elleza.model.db.entities

import cz.elleza.model.entity.CostTypeCategory

fun DbCostCategory.toCostCategory() = CostTypeCategory (id, categoryName, typeId)
