/*
 * Immutable holder for the email being edited; withEmail returns a new instance instead of
 * changing this one.
 */
package cz.elleza.screens.profileedit.emailedit

data class EditEmailEntity(val email: String? = null) {
    fun withEmail(email: String?): EditEmailEntity {
        return EditEmailEntity(email)
    }
}
