/*
 * Holds the vin field's string list, which stays null until assigned rather than empty.
 */
package cz.elleza.model.api.errorresponse

data class NewCarVinErrorMsg(
    var vin: List<String>? = null
)
