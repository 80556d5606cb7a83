/*
 * Holds one mutable name; two instances with equal names are equal.
 */
package cz.elleza.model.api.request

data class DocumentNameRequest(var name: String)
