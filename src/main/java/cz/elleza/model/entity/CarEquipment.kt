/*
 * Parcelable name and value pair describing one item of car equipment.
 */
package cz.elleza.model.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CarEquipment(
    val name: String? = null,
    val value: String? = null
) : Parcelable
