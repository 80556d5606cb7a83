/*
 * Maximum, used and bonus valuation counts, split between garage and free.
 */
package cz.elleza.model.entity

data class ValuationStatus(
    val maxValuationGarage: Int,
    val maxValuationFree: Int,
    val usedValuationGarage: Int,
    val usedValuationFree: Int,
    val bonusValuation: Int
)
