/*
 * Holds one prediction's text description and identifiers, all optional.
 */
package cz.elleza.model.api.response

data class PlacePrediction(
        val description: String? = null,
        val id: String? = null,
        val place_id: String? = null,
        val reference: String? = null
)
