/*
 * Sign-up fields, each nullable, so callers may leave any value out.
 */
package cz.elleza.model.api.request

data class SignUpRequest(
    val anonymousId: Int?,
    val username: String?,
    val nick: String?,
    val password: String?,
    val eulaVersion: String?,
    val privacyPolicyAgreed: Boolean?,
    val privacyPolicyMarketingAgreement: Boolean?
)
