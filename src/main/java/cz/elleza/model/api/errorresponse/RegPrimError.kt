/*
 * Wraps a RegPrimErrorMsg under message, which is null when not supplied.
 */
package cz.elleza.model.api.errorresponse

data class RegPrimError(
    var message: RegPrimErrorMsg? = null
)
