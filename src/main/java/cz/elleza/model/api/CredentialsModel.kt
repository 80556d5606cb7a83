package cz.elleza.model.api

import cz.alrenex.rxoauth.OAuthCredentials

class CredentialsModel(val accessTokenStr: String, val refreshTokenStr: String) : OAuthCredentials {
    override fun getAccessToken() = accessTokenStr
    override fun getExpiresIn(): Long? = null
    override fun getRefreshToken() = refreshTokenStr
}
