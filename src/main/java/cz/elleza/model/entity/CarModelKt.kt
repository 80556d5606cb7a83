/*
 * Maps to DbCarModel only when id and carModel are both set, and returns null otherwise;
 * carManufacturer may stay null.
 */
@file:JvmName("CarModelKt")

package cz.elleza.model.entity

import cz.elleza.model.db.entities.DbCarModel

fun CarModel.toDbCarModel(): DbCarModel? {
    return if (id != null && carModel != null) DbCarModel(id!!, carModel!!, carManufacturer)
    else null
}
