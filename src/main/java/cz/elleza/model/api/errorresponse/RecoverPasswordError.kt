/*
 * Wraps a RecoverPasswordErrorMsg under message, so callers must null-check message before reading
 * email.
 */
package cz.elleza.model.api.errorresponse

data class RecoverPasswordError(
    var message: RecoverPasswordErrorMsg? = null
)
