/*
 * Holds the inputs for an insurance estimate; only the two coverage flags are non-nullable and
 * must always be given.
 */
package cz.elleza.model.api.request

data class EstimateInsuranceRequest(
    val vin: String?,
    val km: Int?,
    val price: Int?,
    val name: String?,
    val identificationNumber: String?,
    val zip: String?,
    val phone: String?,
    val email: String?,
    val thirdPartyInsurance: Boolean,
    val accidentInsurance: Boolean
)
