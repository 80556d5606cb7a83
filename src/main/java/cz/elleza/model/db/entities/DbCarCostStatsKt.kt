/*
 * Converts a flat Room cost-statistics row into a CarCostStats, grouping the balance, average and
 * consumption columns into their own value objects.
 */
@file:JvmName("DbCarCostStatsKt")

package cz.elleza.model.db.entities

import cz.elleza.model.entity.CarAverageConsumption
import cz.elleza.model.entity.CarCostAverage
import cz.elleza.model.entity.CarCostBalance
import cz.elleza.model.entity.CarCostStats

fun DbCarCostStats.toCostStats() = CarCostStats(carId,
        costType,
        currency,
        CarCostBalance(balanceIncome, balanceExpense),
        CarCostAverage(averagePerDay, averagePerMonth, averagePerYear),
        CarAverageConsumption(consumptionFuel, consumptionMoney)
)
