/*
 * Holds the first-step form values; all are optional, and both consents default to false.
 */
package cz.elleza.screens.registration

data class RegPrimEntity(
        val nick: String? = null,
        val email: String? = null,
        val password: String? = null,
        val eulaAgreed: Boolean = false,
        val privacyAgreed: Boolean = false
)
