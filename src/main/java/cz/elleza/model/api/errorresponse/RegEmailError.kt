/*
 * Wraps a RegEmailErrorMsg under message, which is null when not supplied.
 */
package cz.elleza.model.api.errorresponse

data class RegEmailError(
    var message: RegEmailErrorMsg? = null
)
