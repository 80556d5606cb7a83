/*
 * Pairs a required device token with nullable user, platform, name and number.
 */
package cz.elleza.model.api.request

data class RegisterDeviceRequest(
    val deviceToken: String,
    val userId: Int?,
    val platform: String?,
    val name: String?,
    val mobileNumber: String?
)
