/*
 * Error body wrapping optional per-field validation messages for a car cost.
 */
package cz.elleza.model.api.errorresponse

data class CarCostError(
        val message: CarCostErrorMessage? = null)
