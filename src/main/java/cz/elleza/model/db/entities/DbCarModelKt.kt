/*
 * Converts a car model row to CarModel, passing each field in constructor order.
 */
@file:JvmName("DbCarModelKt")

package cz.elleza.model.db.entities

import cz.elleza.model.entity.CarModel

fun DbCarModel.toCarModel() =
	CarModel(id, carModel, carManufacturer)
