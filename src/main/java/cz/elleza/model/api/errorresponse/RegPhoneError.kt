/*
 * Wraps a RegPhoneErrorMsg under message, which is null when not supplied.
 */
package cz.elleza.model.api.errorresponse

data class RegPhoneError(
    var message: RegPhoneErrorMsg? = null
)
