/*
 * Carries a single email address as a mutable request value.
 */
package cz.elleza.model.api.request

data class UpdateEmailRequest(var email: String)
