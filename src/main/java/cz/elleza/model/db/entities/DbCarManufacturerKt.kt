/*
 * Converts a manufacturer row to CarManufacturer, passing each field in constructor order.
 */
@file:JvmName("DbCarManufacturerKt")

package cz.elleza.model.db.entities

import cz.elleza.model.entity.CarManufacturer

fun DbCarManufacturer.toCarManufacturer() =
	CarManufacturer(id, carManufacturer, carKind, overlayImage, carManufacturerIcon)
