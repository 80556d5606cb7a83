/*
 * Mutable pair of optional fuel id and fuel name.
 */
package cz.elleza.model.entity

data class CarFuel(
    var id: String? = null,
    var fuel: String? = null
)
