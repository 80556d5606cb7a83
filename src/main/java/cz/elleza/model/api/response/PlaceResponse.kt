/*
 * Groups a page of place results with a status and a next-page token.
 */
package cz.elleza.model.api.response

data class PlaceResponse(
        val nextPageToken: String? = null,
        val results: List<PlaceResult>? = null,
        val status: String? = null)
