/*
 * Wraps a list of TipPoint values in a single data holder.
 */
package cz.elleza.model.entity

data class TipPoints(
    val data: List<TipPoint>
)
