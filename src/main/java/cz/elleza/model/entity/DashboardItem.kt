/*
 * Pairs a type string with its dashboard payload as an immutable value.
 */
package cz.elleza.model.entity

data class DashboardItem(val type: String, val data: DashboardData)
