/*
 * Holds an average consumption as optional fuel and money amounts.
 */
package cz.elleza.model.entity

data class CarAverageConsumption(
    val fuel: Float? = null,
    val money: Float? = null
)
