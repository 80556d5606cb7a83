/*
 * Immutable car details for an insurance request; every field is optional and defaults to null.
 */
package cz.elleza.screens.insurancerequest

data class InsuranceCarEntity(
    val vin: String? = null,
    val tachoKm: Int? = null,
    val currentPrice: Float? = null
)
