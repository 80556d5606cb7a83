/*
 * Immutable pair of phone code and number, both optional.
 */
package cz.elleza.screens.profileedit.phoneEdit

data class RegPhoneEntity(val code: String? = null, val number: String? = null)
