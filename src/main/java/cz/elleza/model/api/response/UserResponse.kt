/*
 * A user profile with every field optional: missing values stay null, and registrationFinished and
 * the three push flags default to false.
 */
package cz.elleza.model.api.response

import java.util.Date

/**
 * anonymous and privacyPolicyMarketingAgreement are nullable Booleans, so an absent value stays
 * distinct from false.
 */
data class UserResponse(
        var id: Int? = null,
        var username: String? = null,
        var name: String? = null,
        var surname: String? = null,
        var district: String? = null,
        var nick: String? = null,
        var registrationFinished: Boolean = false,
        var avatar: String? = null,
        var gender: String? = null,
        var birthDate: Date? = null,
        var phone: String? = null,
        var alertPushAllowed: Boolean = false,
        var postPushAllowed: Boolean = false,
        var summaryPushAllowed: Boolean = false,
        var anonymous: Boolean? = null,
        var eulaVersion: String? = null,
        var privacyPolicyAgreedAt: Date? = null,
        var privacyPolicyMarketingAgreement: Boolean? = null
)
