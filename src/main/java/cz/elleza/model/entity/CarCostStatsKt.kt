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
			balanceIncome = balance.income,
			balanceExpense = balance.expense,
			averagePerDay = avgCost.perDay,
			averagePerMonth = avgCost.perMonth,
			averagePerYear = avgCost.perYear,
			consumptionFuel = avgConsumption.fuel,
			consumptionMoney = avgConsumption.money,
		)
	} catch (e: Exception) {
		null
	}
}
