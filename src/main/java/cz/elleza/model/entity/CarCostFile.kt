/*
 * Parcelable file record tied to a cost through costId; path may be null.
 */
package cz.elleza.model.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CarCostFile(
	val id: Int,
	val name: String,
	val costId: Int,
	val path: String? = null
) : Parcelable
