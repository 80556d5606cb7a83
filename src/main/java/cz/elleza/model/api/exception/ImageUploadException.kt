/*
 * Declares an Exception subclass with no message, cause or extra state.
 */
package cz.elleza.model.api.exception

class ImageUploadException : Exception()
