/*
 * Marks a location settings failure that offers no resolution.
 */
package cz.elleza.model.repository

class LocationException : Throwable()
