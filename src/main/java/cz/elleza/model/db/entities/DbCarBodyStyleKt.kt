/*
 * Converts a stored body style into a CarBodyStyle, passing id and carBodyStyle in order.
 */
@file:JvmName("DbCarBodyStyleKt")

package cz.elleza.model.db.entities

import cz.elleza.model.entity.CarBodyStyle

fun DbCarBodyStyle.toCarBodyStyle() = CarBodyStyle(id, carBodyStyle)
