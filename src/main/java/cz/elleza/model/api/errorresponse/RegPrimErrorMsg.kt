/*
 * Holds password, username and nick string lists; any subset may stay null.
 */
package cz.elleza.model.api.errorresponse

data class RegPrimErrorMsg(
    var password: List<String>? = null,

    var username: List<String>? = null,

    var nick: List<String>? = null
)
