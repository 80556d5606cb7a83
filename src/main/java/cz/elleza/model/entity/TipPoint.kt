/*
 * Holds one tip entry; every field, points included, is a non-null String.
 */
package cz.elleza.model.entity

data class TipPoint(
    val title: String,
    val code: String,
    val blockPenalty: String,
    val drivingPenalty: String,
    val points: String
)
