/*
 * Holds one technical support contact keyed by manufacturer and kind ids. Every descriptive field
 * is nullable, so missing details stay null.
 */
package cz.elleza.model.db.entities

/**
 * As a data class, equality and copy cover all seventeen properties.
 */
data class DbTechSupport(
    val manufacturerId: Int,
    val kindId: Int,
    val modelName: String?,
    val supplier: String?,
    val address: String?,
    val street: String?,
    val city: String?,
    val zip: String?,
    val mail: String?,
    val web: String?,
    val phone1: String?,
    val phone2: String?,
    val fax: String?,
    val workHours: String?,
    val contact: String?,
    val manufacturer: String?,
    val country: String?
)
