/*
 * Carries tech-support contact details tied to a manufacturer and kind, with every field nullable
 * and defaulting to null.
 */
package cz.elleza.model.entity

/**
 * Both manufacturerId and kindId must be set, or toDbTechSupport returns null.
 */
data class TechSupport(
    val manufacturerId: Int? = null,
    val kindId: Int? = null,
    val modelName: String? = null,
    val supplier: String? = null,
    val address: String? = null,
    val street: String? = null,
    val city: String? = null,
    val zip: String? = null,
    val mail: String? = null,
    val web: String? = null,
    val phone1: String? = null,
    val phone2: String? = null,
    val fax: String? = null,
    val workHours: String? = null,
    val contact: String? = null,
    val manufacturer: String? = null,
    val country: String? = null
)
