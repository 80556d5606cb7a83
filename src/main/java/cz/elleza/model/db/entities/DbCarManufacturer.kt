/*
 * Holds one car manufacturer row, in which the overlay image and the icon may be absent.
 */
package cz.elleza.model.db.entities

data class DbCarManufacturer(
	val id: String,
	val carManufacturer: String,
	val carKind: String,
	val overlayImage: String?,
	val carManufacturerIcon: String?
)
