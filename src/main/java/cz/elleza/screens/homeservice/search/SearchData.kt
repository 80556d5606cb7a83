/*
 * Holds the outcome of a place search: nothing yet, a loaded PlaceResult list, or a failure.
 */
package cz.elleza.screens.homeservice.search

import cz.elleza.model.api.response.PlaceResult

sealed class SearchData {
    object Empty : SearchData()
    data class Loaded(val data: List<PlaceResult>) : SearchData()
    data class Error(val throwable: Throwable) : SearchData()
}
