/*
 * Holds an email and password pair, each optional and null by default.
 */
package cz.elleza.screens.login

data class LoginEntity(val email : String? = null, val password : String? = null)
