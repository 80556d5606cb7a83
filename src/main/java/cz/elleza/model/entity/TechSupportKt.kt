/*
 * Converts a TechSupport to its database form, or to null when manufacturerId or kindId is
 * missing.
 */
@file:JvmName("TechSupportKt")

package cz.elleza.model.entity

import cz.elleza.model.db.entities.DbTechSupport

fun TechSupport.toDbTechSupport(): DbTechSupport? = try {
    DbTechSupport(
        manufacturerId!!,
        kindId!!,
        modelName,
        supplier,
        address,
        street,
        city,
        zip,
        mail,
        web,
        phone1,
        phone2,
        fax,
        workHours,
        contact,
        manufacturer,
        country
    )
} catch (e: NullPointerException) {
    // A null manufacturerId or kindId makes its !! throw, and the caller gets null here.
    null
}
