/*
 * Bundles optional credentials and user from an authentication response, both defaulting to null.
 */
package cz.elleza.model.api.response

data class AuthResponse(
        var credentials: CredentialsResponse? = null,
        var user: UserResponse? = null
)
