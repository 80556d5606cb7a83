/*
 * Pairs a type string with optional dashboard data for one item.
 */
package cz.elleza.model.entity

data class ApiDashboardItem(val type: String, val data: DashboardData?)
