/*
 * Holds a body style's id together with its carBodyStyle value.
 */
package cz.elleza.model.db.entities

data class DbCarBodyStyle(val id: String, val carBodyStyle: String)
