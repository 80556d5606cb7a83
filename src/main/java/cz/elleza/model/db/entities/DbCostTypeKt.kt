/*
 * Maps a stored cost type row to the CostType model, passing its id and name in that order.
 */
@file:JvmName("DbCostTypeKt")

package cz.elleza.model.db.entities

import cz.elleza.model.entity.CostType

fun DbCostType.toCostType() = CostType(id, typeName)
