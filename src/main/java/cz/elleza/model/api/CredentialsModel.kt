/*
 * Adapts a plain access and refresh token pair to OAuthCredentials, reporting no expiry because
 * expiresIn is always null.
 */
package cz.elleza.model.api

import cz.alrenex.rxoauth.OAuthCredentials

class CredentialsModel(val accessTokenStr: String, val refreshTokenStr: String) : OAuthCredentials {
    override val accessToken get() = accessTokenStr
    override val expiresIn: Long? get() = null
    override val refreshToken get() = refreshTokenStr
}
