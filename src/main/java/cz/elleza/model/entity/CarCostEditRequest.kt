/*
 * Request data for editing a cost of the car given by carId; every other field is nullable and
 * defaults to null, and amount carries FormattedFloat.
 */
package cz.elleza.model.entity

import cz.elleza.model.api.FormattedFloat
import java.util.Date

data class CarCostEditRequest(
	val carId: Int,
	val type: String? = null,
	val costCategory: String? = null,
	val tacho: Float? = null,
	val issuedAt: Date? = null,
	val note: String? = null,
	@FormattedFloat
	val amount: Float? = null,
	val amountCurrency: String? = null,
	val loadedLiters: Float? = null,
	val currentLiters: Float? = null,
	val fullTankLoaded: Boolean? = null,
	val calculateConsumption: Boolean? = null,
	val tankSize: Float? = null
)
