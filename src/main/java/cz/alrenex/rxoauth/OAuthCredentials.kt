package cz.alrenex.rxoauth

/** The tokens an OAuth server hands out: RxOAuthManager keeps them and sends the access token. */
interface OAuthCredentials {
    val accessToken: String
    val refreshToken: String
    val expiresIn: Long?
}
