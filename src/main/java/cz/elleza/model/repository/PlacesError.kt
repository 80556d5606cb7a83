/*
 * Signals a places response whose status was not OK, without a message.
 */
package cz.elleza.model.repository

class PlacesError: Exception()
