/*
 * Declares an Exception subclass whose only information is its own type.
 */
package cz.elleza.model.api.exception

class NoInternetException : Exception()
