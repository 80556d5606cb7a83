/*
 * Declares an Exception subclass that carries no message, cause or data.
 */
package cz.elleza.model.api.exception

class ImageDeleteException : Exception()
