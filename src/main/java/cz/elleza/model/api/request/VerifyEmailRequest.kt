package cz.elleza.model.api.request

/**
 * Request for email verification.
 */
data class VerifyEmailRequest(var code: String)
