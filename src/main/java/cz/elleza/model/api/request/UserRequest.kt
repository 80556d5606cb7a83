/*
 * Models a user request payload whose every field is nullable and defaults to null, so callers set
 * only the fields they send; a companion factory fills part of it from a UserEntity.
 */
package cz.elleza.model.api.request

import cz.elleza.model.entity.UserEntity
import java.util.Date

data class UserRequest(
    val id: Int? = null,
    val username: String? = null,
    val name: String? = null,
    val password: String? = null,
    val surname: String? = null,
    val district: String? = null,
    val registrationFinished: Boolean? = null,
    val nick: String? = null,
    val facebookUID: String? = null,
    val age: Int? = null,
    val birthDate: Date? = null,
    val gender: String? = null,
    val latitude: Float? = null,
    val longitude: Float? = null,
    val city: String? = null,
    val phone: String? = null,
    val anonymous: Boolean? = null,
    val alertPushAllowed: Boolean? = null,
    val postPushAllowed: Boolean? = null,
    val summaryPushAllowed: Boolean? = null,
    val eulaVersion: String? = null,
    val privacyPolicyAgreed: Boolean? = null,
    val privacyPolicyMarketingAgreement: Boolean? = null,
) {
    companion object {
        /**
         * Copies a subset of entity fields, mapping email to username, phoneNumber to phone and
         * zipCode to district; all other fields, such as age, coordinates, city and the privacy
         * flags, stay null.
         */
        fun fromUserEntity(entity: UserEntity): UserRequest {
            // Inside with, entity is the receiver, so each right-hand name below reads that
            // entity's property.
            return with(entity) {
                UserRequest(
                    id = id,
                    nick = nick,
                    name = name,
                    surname = surname,
                    password = password,
                    username = email,
                    birthDate = birthDate,
                    phone = phoneNumber,
                    district = zipCode,
                    gender = gender,
                    alertPushAllowed = alertPushAllowed,
                    postPushAllowed = postPushAllowed,
                    summaryPushAllowed = summaryPushAllowed,
                )
            }
        }
    }
}
