/*
 * Groups optional liability insurance and collision coverage; either one may be null.
 */
package cz.elleza.model.entity

data class CarApiInsurance(
    val liabilityInsurance: LiabilityInsurance? = null,
    val collisionCoverage: CollisionCoverage? = null
)
