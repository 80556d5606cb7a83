package cz.elleza.model.db.entities

import java.util.Date

/**
 * Holds one saved valuation for a user's car. Both dates are required, while vin, tachoKm, ivaId
 * and imageUrl may be null.
 */
data class DbValuationHistory(
    val id: Long,
    val userId: Int,
    val carName: String,
    val vin: String?,
    val tachoKm: Int?,
    val ivaId: String?,
    val valTransactionId: Int,
    val advTransactionId: Int,
    val dateSaved: Date,
    val dateRegistration: Date,
    val imageUrl: String?
)
