/*
 * Parcelable pair of optional type and category used to filter costs.
 */
package cz.elleza.model.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CarCostsTypeFilter(
    val type: String? = null,
    val category: String? = null
) : Parcelable
