/*
 * Converts the parcelable maker into its database entity only when id, carManufacturer and carKind
 * are all set, and returns null otherwise; the two image strings may stay null.
 */
@file:JvmName("CarManufacturerKt")

package cz.elleza.model.entity

import cz.elleza.model.db.entities.DbCarManufacturer

fun CarManufacturer.toDbCarManufacturer(): DbCarManufacturer? {
    return if (id != null && carManufacturer != null && carKind != null)
        DbCarManufacturer(id!!, carManufacturer!!, carKind!!, overlayImage, carManufacturerIcon)
    else null
}
