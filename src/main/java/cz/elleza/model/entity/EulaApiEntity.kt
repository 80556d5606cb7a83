/*
 * Holds a version string and two link strings as immutable data.
 */
package cz.elleza.model.entity

data class EulaApiEntity(
        val version: String,
        val link: String,
        val marketingAgreementLink: String
)
