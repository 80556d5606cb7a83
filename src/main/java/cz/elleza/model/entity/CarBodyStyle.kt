/*
 * Holds an optional body style id and name, and converts them into a database row.
 */
package cz.elleza.model.entity

import cz.elleza.model.db.entities.DbCarBodyStyle

data class CarBodyStyle(
    var id: String? = null,
    var carBodyStyle: String? = null
)

/**
 * A null id or carBodyStyle makes !! throw; the exception is caught and turned into a null result.
 */
fun CarBodyStyle.toDbBodyStyle(): DbCarBodyStyle? {
    return try {
        DbCarBodyStyle(
            id = id!!,
            carBodyStyle = carBodyStyle!!
        )
    } catch (e: NullPointerException) {
        null
    }
}
