/*
 * Data class holding one mutable name; equal when the names match.
 */
package cz.elleza.model.api.request

data class AttachmentNameRequest(var name: String)
