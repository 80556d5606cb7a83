/*
 * Holds the verification code that RegistrationEmailFragment.fillForm puts into the field.
 */
package cz.elleza.screens.registration

data class RegEmailEntity(
        val code: String? = null
)
