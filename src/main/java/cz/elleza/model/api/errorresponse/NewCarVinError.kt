/*
 * Holds one mutable, nullable NewCarVinErrorMsg message, null by default.
 */
package cz.elleza.model.api.errorresponse

data class NewCarVinError(
    var message: NewCarVinErrorMsg? = null
)
