/*
 * Wraps an optional list of PlacePrediction entries in one response.
 */
package cz.elleza.model.api.response

data class PlaceQueryResponse(
        val predictions: List<PlacePrediction>? = null
)
