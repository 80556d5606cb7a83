/*
 * Pairs a car id with its name, used as ApiAlert's car field.
 */
package cz.elleza.model.entity

data class AlertCar(
    val id: Int,
    val name: String,
)
