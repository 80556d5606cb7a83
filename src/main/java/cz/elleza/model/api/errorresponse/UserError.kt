/*
 * Wraps a UserErrorMsg under message, which is null unless one is given.
 */
package cz.elleza.model.api.errorresponse

data class UserError(
    var message: UserErrorMsg? = null
)
