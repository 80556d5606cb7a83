/*
 * Maps a CarApiImage to a DbCarImage row linked to the given carId.
 */
@file:JvmName("CarApiImageKt")

package cz.elleza.model.entity

import cz.elleza.model.db.entities.DbCarImage

fun CarApiImage.toDbCarImage(carId: Int) = DbCarImage(
    this.id,
    carId,
    this.path,
    this.primary,
    this.order
)
