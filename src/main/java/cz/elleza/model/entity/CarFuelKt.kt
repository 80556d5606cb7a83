/*
 * Converts CarFuel to DbCarFuel, giving null when id or fuel is missing.
 */
@file:JvmName("CarFuelKt")

package cz.elleza.model.entity

import cz.elleza.model.db.entities.DbCarFuel

fun CarFuel.toDbCarFuel(): DbCarFuel? {
    return id?.let { id -> fuel?.let { fuel -> DbCarFuel(id, fuel) } }
}
