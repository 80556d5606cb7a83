/*
 * Immutable data class that wraps one required email string for password recovery.
 */
package cz.elleza.model.api.request

data class RecoverPasswordRequest(
      val email: String,
)
