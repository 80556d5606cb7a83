/*
 * Wraps one required integer tacho value, with no range check done here.
 */
package cz.elleza.model.api.request

data class UpdateCarHistoryRequest(
    val tacho: Int,
)
