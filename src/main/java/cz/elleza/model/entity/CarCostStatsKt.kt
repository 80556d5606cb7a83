@file:JvmName("CarCostStatsKt")

package cz.elleza.model.entity

import cz.elleza.model.db.entities.DbCarCostStats

// Returns null when the stats cannot be converted, e.g. when the cost type is missing.
fun CarCostStats.toDbCarCostStats(): DbCarCostStats? {
	return try {
		DbCarCostStats(
			carId = carId,
			costType = type!!,
			currency = currency,
			income = balance.income,
			expense = balance.expense,
			costAvgDay = avgCost.perDay,
			costAvgMonth = avgCost.perMonth,
			costAvgYear = avgCost.perYear,
			consumptionAvgFuel = avgConsumption.fuel,
			consumptionAvgMoney = avgConsumption.money,
		)
	} catch (e: Exception) {
		null
	}
}
