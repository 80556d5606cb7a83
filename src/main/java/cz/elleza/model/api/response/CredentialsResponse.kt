/*
 * Implements OAuthCredentials with access and refresh tokens plus an optional firebaseToken.
 */
package cz.elleza.model.api.response

import cz.alrenex.rxoauth.OAuthCredentials

data class CredentialsResponse(override var accessToken: String,
                               override var refreshToken: String,
                               var firebaseToken: String? = null) : OAuthCredentials {
    /**
     * This is fixed at null, so these credentials never report an expiry.
     */
    override val expiresIn: Long? = null
}
