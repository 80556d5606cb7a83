/*
 * Converts a CarKind to DbCarKind, giving null unless both fields are set.
 */
@file:JvmName("CarKindKt")

package cz.elleza.model.entity

import cz.elleza.model.db.entities.DbCarKind

fun CarKind.toDbCarKind(): DbCarKind? {
    return if (id != null && carKind != null) DbCarKind(id!!, carKind!!)
    else null
}
