/*
 * Holds the phone field's string list; null means none was given, distinct from empty.
 */
package cz.elleza.model.api.errorresponse

data class RegPhoneErrorMsg(
    var phone: List<String>? = null
)
