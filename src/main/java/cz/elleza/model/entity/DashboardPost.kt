/*
 * Holds one dashboard post: only id is required, and every other field defaults to null when it is
 * left out.
 */
package cz.elleza.model.entity

import java.util.Date

data class DashboardPost(
    val id: Int,
    val title: String? = null,
    val description: String? = null,
    val link: String? = null,
    val source: String? = null,
    val publishedFrom: Date? = null,
    val publishedTo: Date? = null,
    val publishedAt: Date? = null,
    val imageId: String? = null
)
