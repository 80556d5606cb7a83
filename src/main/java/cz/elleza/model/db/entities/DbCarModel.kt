/*
 * Holds one car model row, in which the manufacturer may be absent.
 */
package cz.elleza.model.db.entities

data class DbCarModel(
	val id: String,
	val carModel: String,
	val carManufacturer: String?
)
