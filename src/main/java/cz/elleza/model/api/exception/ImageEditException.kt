/*
 * Declares an Exception subclass built with no message, cause or fields.
 */
package cz.elleza.model.api.exception

class ImageEditException : Exception()
