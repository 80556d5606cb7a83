/*
 * Holds optional income and expense totals, both defaulting to null.
 */
package cz.elleza.model.entity

data class CarCostBalance(
    val income: Float? = null,
    val expense: Float? = null
)
