/*
 * Holds an access token with its expires_in value; neither can be null.
 */
package cz.elleza.model.api.response

data class CebiaCredentialsResponse(
		var access_token: String,
		var expires_in: Int
)
