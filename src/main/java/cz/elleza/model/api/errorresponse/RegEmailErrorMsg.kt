/*
 * Holds separate email and code string lists, each defaulting to null independently of the other.
 */
package cz.elleza.model.api.errorresponse

data class RegEmailErrorMsg(
    var email: List<String>? = null,

    var code: List<String>? = null
)
