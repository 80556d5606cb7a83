/*
 * Per-car cost statistics; toDbCarCostStats flattens these, requiring a non-null type.
 */
package cz.elleza.model.entity

data class CarCostStats(
	val carId: Int,
	val type: String? = null,
	val currency: String,
	val balance: CarCostBalance,
	val avgCost: CarCostAverage,
	val avgConsumption: CarAverageConsumption
)
