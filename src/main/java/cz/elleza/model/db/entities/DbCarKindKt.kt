/*
 * Copies a car-kind row's id and name into a CarKind.
 */
@file:JvmName("DbCarKindKt")

package cz.elleza.model.db.entities

import cz.elleza.model.entity.CarKind

fun DbCarKind.toCarKind() = CarKind(this.id, this.carKind)
