/*
 * Pairs a required integer error code with optional name-field message lists.
 */
package cz.elleza.model.api.errorresponse

data class EditDocumentError(
    val message: EditDocumentErrorMsg? = null,
    val errorCode: Int
) {
    data class EditDocumentErrorMsg(
        val name: List<String>? = null
    )
}
