/*
 * Holds one service entry: place id, icon, contact details, optional rating and address.
 */
package cz.elleza.model.entity

data class ApiService(
    val placeId: String,
    val icon: String,
    val name: String,
    val phone: String,
    val rating: Double?,
    val website: String,
    val address: Address
)
