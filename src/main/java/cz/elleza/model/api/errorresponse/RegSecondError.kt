/*
 * Wraps a RegSecondErrorMsg under message, which is null when not supplied.
 */
package cz.elleza.model.api.errorresponse

data class RegSecondError(
    var message: RegSecondErrorMsg? = null
)
