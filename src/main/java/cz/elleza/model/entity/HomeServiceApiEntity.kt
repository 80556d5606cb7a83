/*
 * Plain holder for a home service's contact details; every field is optional and defaults to null.
 */
package cz.elleza.model.entity

data class HomeServiceApiEntity(
    val name: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val address: String? = null,
    val placeId: String? = null,
    val web: String? = null
)
