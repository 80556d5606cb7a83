package cz.elleza.model.db.entities

import androidx.room.Entity

/**
 * Entita pro zobrazení v seznamu aut - ve skupinách dle typu
 */
@Entity(
    tableName = "car_cost_stats",
    primaryKeys = ["carId", "costType"],
    inheritSuperIndices = true
)
data class DbCarCostStats(
    val carId: Int,
    val costType: String, // ID typu
    val currency: String, // Měna ID
    val balanceIncome: Float?,
    val balanceExpense: Float?,
    val averagePerDay: Float?,
    val averagePerMonth: Float?,
    val averagePerYear: Float?,
    val consumptionFuel: Float?, //Spotřeba PHM v litrech na 100 km
    val consumptionMoney: Float? //Spotřeba PHM v měně automobilu na 100 km
)
