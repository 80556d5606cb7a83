/*
 * Holds a geographic point as latitude and longitude with its formatted address text.
 */
package cz.elleza.model.entity

data class Address(
    val lat:Double,
    val lng:Double,
    val formatted:String
)
