/*
 * Error body pairing a text message with a numeric error code.
 */
package cz.elleza.model.api.errorresponse

data class CommonError(
        val message: String,
        val errorCode: Int)
