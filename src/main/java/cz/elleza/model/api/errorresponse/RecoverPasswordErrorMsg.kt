/*
 * Holds the email field's string list; its default is null, not an empty list.
 */
package cz.elleza.model.api.errorresponse

data class RecoverPasswordErrorMsg(
    var email: List<String>? = null
)
