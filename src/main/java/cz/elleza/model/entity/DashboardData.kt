/*
 * Immutable dashboard entry: only id is required, and every other field is nullable and defaults
 * to null, so an instance can be built from partial data and may carry an alert, contest or
 * article.
 */
package cz.elleza.model.entity

import java.util.Date

data class DashboardData(
        val id: Int,
        val done: Boolean? = null,
        val alertId: Int? = null,
        val endAt: Date? = null,
        val beforeKm: Int? = null,
        val alert: ApiAlert? = null,
        val type: String? = null,
        val isTop: Boolean? = null,
        val isNews: Boolean? = null,
        val isClickable: Boolean? = null,
        val myRating: Float? = null,
        val publishedFrom: Date? = null,
        val publishedTo: Date? = null,
        val title: String? = null,
        val text: String? = null,
        val link: String? = null,
        val contest: DashboardPost? = null,
        val article: DashboardPost? = null
)
