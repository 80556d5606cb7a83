/*
 * Holds optional average cost per day, month and year, all defaulting to null.
 */
package cz.elleza.model.entity

data class CarCostAverage(
    val perDay: Float? = null,
    val perMonth: Float? = null,
    val perYear: Float? = null
)
