/*
 * Holds name, surname, age and district string lists; any subset may stay null.
 */
package cz.elleza.model.api.errorresponse

data class RegSecondErrorMsg(
    var name: List<String>? = null,

    var surname: List<String>? = null,

    var age: List<String>? = null,

    var district: List<String>? = null
)
