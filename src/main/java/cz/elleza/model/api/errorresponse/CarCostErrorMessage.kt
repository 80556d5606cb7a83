/*
 * Holds validation messages for each car cost field, as lists of strings.
 */
package cz.elleza.model.api.errorresponse

/**
 * Every property defaults to null, so unset fields stay null rather than empty lists.
 */
data class CarCostErrorMessage(
        val carId: List<String>? = null,
        val costCategory: List<String>? = null,
        val type: List<String>? = null,
        val tankSize: List<String>? = null,
        val issuedAt: List<String>? = null,
        val tacho: List<String>? = null,
        val amount: List<String>? = null,
        val loadedLiters: List<String>? = null,
        val currentLiters: List<String>? = null,
        val pricePerLiter: List<String>? = null)
