/*
 * Holds one optional error message per form and car field; each defaults to null, so callers can
 * set just the messages they need.
 */
package cz.elleza.screens.insurancerequest

data class InsuranceErrorEntity(
    val fullNameError: String? = null,
    val personalIdError: String? = null,
    val zipCodeError: String? = null,
    val phoneNumberError: String? = null,
    val emailError: String? = null,
    val vinError: String? = null,
    val tachoKmError: String? = null
)
