/*
 * Copies a fuel-option row's id and name into a CarFuel.
 */
@file:JvmName("DbCarFuelKt")

package cz.elleza.model.db.entities

import cz.elleza.model.entity.CarFuel

fun DbCarFuel.toCarFuel() = CarFuel(this.id, this.fuel)
