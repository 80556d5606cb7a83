/*
 * Holds an optional string list for each of nine fields; each one is mutable and stays null unless
 * supplied.
 */
package cz.elleza.model.api.errorresponse

data class UserErrorMsg(
    var nick: List<String>? = null,
    var name: List<String>? = null,
    var surname: List<String>? = null,
    var carType: List<String>? = null,
    var username: List<String>? = null,
    var password: List<String>? = null,
    var phone: List<String>? = null,
    var birthDate: List<String>? = null,
    var zipCode: List<String>? = null
)
