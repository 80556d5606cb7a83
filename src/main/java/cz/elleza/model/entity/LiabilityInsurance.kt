/*
 * Plain holder of liability insurance terms; every field is optional and defaults to null.
 */
package cz.elleza.model.entity

import java.util.Date

data class LiabilityInsurance(
        val companyId: Int? = null,
        val date: Date? = null,
        val price: Int? = null,
        val payFrequency: String? = null,
        val limits: String? = null
)
