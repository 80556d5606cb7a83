/*
 * Holds coverage details; every field defaults to null, so callers can supply any subset.
 */
package cz.elleza.model.entity

import java.util.Date

data class CollisionCoverage(
        val companyId: Int? = null,
        val date: Date? = null,
        val price: Int? = null,
        val payFrequency: String? = null,
        val complicity: String? = null,
        val extents: List<String>? = null,
)
