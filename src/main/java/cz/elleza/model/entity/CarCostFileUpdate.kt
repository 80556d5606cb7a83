/*
 * Parcelable payload holding one required name; Parcelize generates the Parcel code.
 */
package cz.elleza.model.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CarCostFileUpdate(
	val name: String
) : Parcelable
