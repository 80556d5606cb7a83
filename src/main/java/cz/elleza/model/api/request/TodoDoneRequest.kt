/*
 * Holds one done flag; a plain class, so no generated equals or copy.
 */
package cz.elleza.model.api.request

class TodoDoneRequest(
    val done: Boolean,
)
